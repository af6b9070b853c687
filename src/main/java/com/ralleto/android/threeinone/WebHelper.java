/*
 * Reports whether a URL answers with HTTP 200.
 */
package com.ralleto.android.threeinone;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebHelper
{
	/**
	 * Sends a GET to uri: true when the server answers 200, false on any other answer or none.
	 */
	public boolean Request(String uri)
	{
		try
		{
			HttpURLConnection connection = (HttpURLConnection) new URL(uri).openConnection();
			try
			{
				return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
			}
			finally
			{
				// Runs whether the code is read or the read throws. A malformed uri is an
				// IOException too, so it gives false.
				connection.disconnect();
			}
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
