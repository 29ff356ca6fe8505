package com.zaldatro.nms.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The starts read "-lang" through ArgumentTokenizer and the "-debug"/"-log"/"-test" flags through Argument. */
class StartArgumentsTest
{
	@Test
	void languageAndFlagsAreReadFromTheCommandLine()
	{
		String[] args = {"-debug", "-lang", "CHS", "-log"};
		ArgumentTokenizer tokens = new ArgumentTokenizer(args);
		assertEquals("CHS", tokens.getParamValue("lang"));
		assertEquals("", tokens.getParamValue("debug"));
		Argument flags = new Argument(args);
		assertTrue(flags.contains("debug") && flags.contains("log"));
	}
}
