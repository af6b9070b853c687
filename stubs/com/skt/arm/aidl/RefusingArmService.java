/*
 * Stand-in for the T store licence service's binder: the store's program is not installed here,
 * so every check is refused with that code.
 */
package com.skt.arm.aidl;

public class RefusingArmService extends IArmService.Stub
{
	public static final int NOT_INSTALLED = 0xF0000014;

	public int executeArm(String aid)
	{
		return NOT_INSTALLED;
	}
}
