/*
 * Maps the build variant held in Version.VERSION to branding (display name, web address, logo,
 * frame and toolbar icons) and to on/off feature switches. Every method switches on that one
 * shared static and reads it at call time, so a later change to Version.VERSION changes the
 * answers that follow. Variants not listed in a switch fall through to a default: null for the
 * name, web address and toolbar icon, the no-logo image for the logo, and false for each feature.
 */
package com.zaldatro.nms.setup;

import com.zaldatro.nms.language.Language;
import com.zaldatro.nms.util.UIFormatter;

import javax.swing.ImageIcon;

public class Vendor
{
	/**
	 * Only VERSION_CTCU and VERSION_CHT have a name; every other variant gets null, so callers
	 * must handle a missing name.
	 */
	public static String getName()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
			{
				return Language.CTCUnionTechnologies;
			}
		}
		return null;
	}

	public static String getWeb()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
			{
				return "http://www.netvendor.example";
			}
		}
		return null;
	}

	/**
	 * VERSION_NONLOGO and VERSION_NJ have no case here and, like any unknown code, get the no-logo
	 * image.
	 */
	public static ImageIcon getLogo()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
			{
				return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_CTCU);
			}
			case Version.VERSION_ZELAX:
			{
				return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_ZELAX);
			}
			case Version.VERSION_TELETECHNO:
			{
				return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_TELETECHO);
			}
		}

		return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_NONLOGO);
	}

	/**
	 * For variants other than the two listed this delegates to getLogo, so VERSION_ZELAX, for
	 * example, uses its logo as the frame icon.
	 */
	public static ImageIcon getFrameIcon()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
			{
				return UIFormatter.getIconFromResource(UIFormatter.URL_ICON_LOGO_CTCU1);
			}
		}
		return getLogo();
	}

	/**
	 * A null result means no toolbar icon; the two listed variants reuse the logo image.
	 */
	public static ImageIcon getToolBarIcon()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
			{
				return getLogo();
			}
		}
		return null;
	}

	public static boolean hasGenericDevice()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_NJ:
			case Version.VERSION_CHT:
			case Version.VERSION_TELETECHNO:
				return true;
		}
		return false;
	}

	public static boolean hasInventory()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_NJ:
			case Version.VERSION_CHT:
			case Version.VERSION_TELETECHNO:
				return true;
		}
		return false;
	}

	/**
	 * Unlike the neighbouring feature switches, this set includes VERSION_ZELAX and leaves out
	 * VERSION_CHT.
	 */
	public static boolean hasAlarmTemplateDevice()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_ZELAX:
			case Version.VERSION_NJ:
			case Version.VERSION_TELETECHNO:
				return true;
		}
		return false;
	}

	public static boolean hasPerformance()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_CHT:
				return true;
		}
		return false;
	}

	public static boolean hasUpgrade()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_NJ:
			case Version.VERSION_CHT:
			case Version.VERSION_TELETECHNO:
				return true;
		}
		return false;
	}

	public static boolean hasSyncTimer()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_NJ:
			case Version.VERSION_CHT:
				return true;
		}
		return false;
	}

	public static boolean hasMultiLanguage()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_NONLOGO:
			case Version.VERSION_NJ:
			case Version.VERSION_CHT:
				return true;
		}
		return false;
	}

	public static boolean hasManual()
	{
		switch (Version.VERSION)
		{
			case Version.VERSION_CTCU:
			case Version.VERSION_CHT:
				return true;
		}
		return false;
	}
}
