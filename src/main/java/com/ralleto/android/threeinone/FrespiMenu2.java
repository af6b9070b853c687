package com.ralleto.android.threeinone;

/**
 * The card-game menu that MaiMenu's Spider button opens.
 */
public class FrespiMenu2 extends FrespiMenu
{
}
