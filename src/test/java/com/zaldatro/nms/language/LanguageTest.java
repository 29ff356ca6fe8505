/*
 * Builds Language from start arguments as a program start does, then checks that "-lang CHS" sets
 * the language code and fills labels, including one that keeps its English text.
 */
package com.zaldatro.nms.language;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The starts build Language from their arguments before any window. */
class LanguageTest
{
	@Test
	void langArgumentChoosesTheLanguageAndFillsTheLabels()
	{
		new Language(new String[] {"-debug", "-lang", "CHS"});
		assertEquals("CHS", Language.getLangCodeName());
		assertEquals("信息传送", Language.NMSAdmin_TabMessengers);
		assertEquals("Add Agent Node", Language.AddAgentNode);
		// The severity name looked up by id must match the one the same constant holds.
		assertEquals(Language.AlarmSeverityMajor.langName,
				Language.getAlarmSeverity(Language.AlarmSeverityMajor.id));
	}
}
