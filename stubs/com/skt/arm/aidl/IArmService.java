/*
 * Stand-in for the T store licence service's interface; RefusingArmService is its only service.
 */
package com.skt.arm.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IArmService extends IInterface
{
	/** Checks the licence of the application aid: 1 when granted, else the store's error code. */
	int executeArm(String aid) throws RemoteException;

	abstract class Stub extends Binder implements IArmService
	{
		/**
		 * Plain cast here; generated AIDL code proxies remote binders.
		 */
		public static IArmService asInterface(IBinder binder)
		{
			return (IArmService) binder;
		}

		public IBinder asBinder()
		{
			return this;
		}
	}
}
