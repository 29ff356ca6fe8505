package com.adventnet.snmp.mibs.mibparser;

import java.io.IOException;

/** Token Manager. */
public class MIBParserTokenManager implements MIBParserConstants
{

  /**
   * Called when the literal matcher gives up at pos with candidates still live in active0/active1.
   * It picks the NFA state to resume from and records kind 91 as the fallback match, so a prefix
   * such as "OBJ" is still returned as a word rather than lost. It returns -1 when the NFA has
   * nothing to continue with.
   */
  private final static int jjStopStringLiteralDfa_0(int pos, long active0, long active1)
  {
     // pos is the 0-based index of the last character the literal chain accepted. Each case tests
     // which candidate masks are still live at that length and returns the state where jjMoveNfa_0
     // picks up. Branches that write kind 91 treat the prefix as a plain word. Branches that
     // return a state without writing jjmatchedKind leave the match already recorded as the
     // fallback, for example MAX (kind 24) at pos 2 when MAX-ACCESS fails. A return of -1 makes
     // the following NFA scan stop after one round.
     switch (pos)
     {
        // With one character read, the masks are those jjMoveStringLiteralDfa0_0 passed for the
        // first letter. The state chosen decides which letter chains stay open: 11 for 'B', 49 for
        // 'O', 22 for 'S' and 35 for a plain word.
        case 0:
           // At pos 0 only the first character has been consumed, so jjmatchedPos keeps the 0 set
           // by getNextToken and only the kind is recorded.
           if ((active0 & 0x1000L) != 0L || (active1 & 0x200L) != 0L)
           {
              jjmatchedKind = 91;
              // State 11 keeps the word going on any word character and also watches for 'I'. So
              // "BX" becomes a two-character kind 91 word, while "BI" can still head for the BIT
              // STRING form.
              return 11;
           }
           if ((active0 & 0xc26dbfffefef8fc0L) != 0L || (active1 & 0x4fdL) != 0L)
           {
              jjmatchedKind = 91;
              // State 35 is the general word state: uppercase and lowercase letters, '_', digits
              // and '-' extend a kind 91 match, and any other character ends it.
              return 35;
           }
           if ((active1 & 0x8000L) != 0L)
           {
              // Kind 4 is the single-character fallback for ':' when "::=" does not complete; -1
              // means nothing longer can follow.
              jjmatchedKind = 4;
              return -1;
           }
           // Example "OCTET STRING": after 'O' no literal has 'C' as its second character, so the
           // chain falls back here with kind 91 at pos 0. State 49 then sends the 'C' into the
           // letter chain that ends in kind 5.
           if ((active0 & 0x3812400000004000L) != 0L)
           {
              jjmatchedKind = 91;
              return 49;
           }
           // State 22 keeps the word going and waits for the 'E' of the SEQUENCE chain, which can
           // end as the two-word kind 56.
           if ((active0 & 0x80000010100000L) != 0L || (active1 & 0x102L) != 0L)
           {
              jjmatchedKind = 91;
              return 22;
           }
           if ((active1 & 0x1000000L) != 0L)
              return 28;
           return -1;
        // With two characters read, the states returned follow the letter chains one step further:
        // after "OB" state 64 expects 'J', after "SE" state 21 expects 'Q', and after "BI" state 3
        // expects 'T'. Each of these states also accepts any word character as kind 91.
        case 1:
           if ((active0 & 0xc26fbfffffffcfc0L) != 0L || (active1 & 0x7ffL) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 1;
              return 35;
           }
           if ((active0 & 0x3810400000000000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 1;
              return 64;
           }
           if ((active0 & 0x80000000000000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 1;
              return 21;
           }
           if ((active1 & 0x8000L) != 0L)
           {
              // The check keeps a longer match already recorded, so only an unset position is
              // reset to the one-character ':' fallback.
              if (jjmatchedPos == 0)
              {
                 jjmatchedKind = 4;
                 jjmatchedPos = 0;
              }
              return -1;
           }
           if ((active0 & 0x1000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 1;
              return 3;
           }
           return -1;
        case 2:
           // Example "MAX(": the chain records MAX (kind 24) at pos 2, keeps only MAX-ACCESS (kind
           // 21) live and fails on '('. This branch returns 35 with kind 24 left in place. State
           // 35 rejects '(', so the token is the three letters MAX and the '(' is pushed back.
           if ((active0 & 0x3a00000L) != 0L || (active1 & 0x400L) != 0L)
              return 35;
           if ((active1 & 0x8000L) != 0L)
           {
              if (jjmatchedPos == 0)
              {
                 jjmatchedKind = 4;
                 jjmatchedPos = 0;
              }
              return -1;
           }
           if ((active0 & 0xc26fbffffc5fcfc0L) != 0L || (active1 & 0x3ffL) != 0L)
           {
              // When a keyword prefix such as "MIN" or "GROUP" was already recorded at this
              // position, its kind wins over the generic word kind 91.
              if (jjmatchedPos != 2)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 2;
              }
              return 35;
           }
           // Example "BIT STRING": after B, I, T only BITS (kind 12) is live and the blank fails
           // it. This branch records kind 91 at pos 2 and resumes in state 73, which sends the
           // blank to states 4 and 10. Those states skip further blanks and spell STRING, ending
           // in kind 13.
           if ((active0 & 0x1000L) != 0L)
           {
              if (jjmatchedPos != 2)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 2;
              }
              return 73;
           }
           // The cases from here through pos 7 follow the same pattern: each returns the state
           // that expects the next letter of OBJECT or SEQUENCE. A literal that fails midway
           // therefore still leaves the two-word forms reachable.
           if ((active0 & 0x3810400000000000L) != 0L)
           {
              if (jjmatchedPos != 2)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 2;
              }
              return 63;
           }
           // Example "SEQX": after S, E, Q only SEQUENCE (kind 55) is live and 'X' fails it. This
           // branch records kind 91 at pos 2 and resumes in state 20, where 'X' counts as a word
           // character, so the result is one four-character kind 91 token.
           if ((active0 & 0x80000000000000L) != 0L)
           {
              if (jjmatchedPos != 2)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 2;
              }
              return 20;
           }
           return -1;
        case 3:
           if ((active0 & 0x1000L) != 0L || (active1 & 0x12L) != 0L)
              return 35;
           if ((active0 & 0x3810400000000000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 3;
              return 62;
           }
           if ((active0 & 0xc26fbffffcffcfc0L) != 0L || (active1 & 0x3edL) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 3;
              return 35;
           }
           if ((active0 & 0x80000000000000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 3;
              return 19;
           }
           return -1;
        case 4:
           // Example "Gaugex": Gauge (kind 18) was recorded at pos 4, and only Gauge32 (kind 17)
           // is live when 'x' fails it. This branch returns 35 without writing the kind, and the
           // NFA then reads 'x' as a word character and records kind 91 at pos 5. With "Gauge "
           // instead, state 35 rejects the blank and Gauge stands.
           if ((active0 & 0x8000000080060000L) != 0L || (active1 & 0x221L) != 0L)
              return 35;
           if ((active0 & 0x3810400000000000L) != 0L)
           {
              if (jjmatchedPos != 4)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 4;
              }
              return 50;
           }
           if ((active0 & 0x80000000000000L) != 0L)
           {
              if (jjmatchedPos != 4)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 4;
              }
              return 18;
           }
           if ((active0 & 0x426fbfff7cf9cfc0L) != 0L || (active1 & 0x1ccL) != 0L)
           {
              if (jjmatchedPos != 4)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 4;
              }
              return 35;
           }
           return -1;
        case 5:
           if ((active0 & 0x200840000504000L) != 0L || (active1 & 0x1c0L) != 0L)
              return 35;
           // Example "OBJECT IDENTIFIER": OBJECT (kind 61) is recorded at pos 5, the blank fails
           // every longer literal, and this branch resumes in state 74 with kind 61 left in place.
           // State 74 sends the blank to states 51 and 61, which skip further blanks and then
           // spell IDENTIFIER, ending in kind 58. If the text after the blanks does not spell
           // IDENTIFIER, no state survives, OBJECT stands alone and the rest is pushed back.
           if ((active0 & 0x3810400000000000L) != 0L)
              return 74;
           if ((active0 & 0x80000000000000L) != 0L)
           {
              if (jjmatchedPos != 5)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 5;
              }
              return 17;
           }
           if ((active0 & 0x406f3bff7cab8fc0L) != 0L || (active1 & 0xcL) != 0L)
           {
              if (jjmatchedPos != 5)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 5;
              }
              return 35;
           }
           return -1;
        case 6:
           if ((active0 & 0x10400800000b0c00L) != 0L)
              return 35;
           if ((active0 & 0x80000000000000L) != 0L)
           {
              if (jjmatchedPos != 6)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 6;
              }
              return 13;
           }
           if ((active0 & 0x483ff3ff7ca083c0L) != 0L || (active1 & 0x4cL) != 0L)
           {
              if (jjmatchedPos != 6)
              {
                 jjmatchedKind = 91;
                 jjmatchedPos = 6;
              }
              return 35;
           }
           return -1;
        case 7:
           if ((active0 & 0x28000030000000L) != 0L || (active1 & 0x4L) != 0L)
              return 35;
           if ((active0 & 0x4817f3ff4ca08fc0L) != 0L || (active1 & 0x48L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 7;
              return 35;
           }
           if ((active0 & 0x80000000000000L) != 0L)
              return 75;
           return -1;
        // From pos 8 on, only long literals are live. Each case either returns the word state 35
        // with kind 91 recorded, or returns 35 and leaves whatever match was already recorded.
        // None of these cases reaches a two-word chain.
        case 8:
           if ((active0 & 0x120500008d40L) != 0L)
              return 35;
           if ((active0 & 0x4817e1fa4ca00280L) != 0L || (active1 & 0x48L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 8;
              return 35;
           }
           return -1;
        case 9:
           if ((active0 & 0x200a00200L) != 0L)
              return 35;
           if ((active0 & 0x4817e1f84c000080L) != 0L || (active1 & 0x48L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 9;
              return 35;
           }
           return -1;
        case 10:
           if ((active0 & 0x10000800000000L) != 0L || (active1 & 0x8L) != 0L)
              return 35;
           if ((active0 & 0x4807e1f04c000080L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 10;
              return 35;
           }
           return -1;
        case 11:
           if ((active0 & 0x4807010000000000L) != 0L)
              return 35;
           if ((active0 & 0xe0f04c000080L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 11;
              return 35;
           }
           return -1;
        case 12:
           if ((active0 & 0x4000000000L) != 0L)
              return 35;
           if ((active0 & 0xe0b04c000080L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 12;
              return 35;
           }
           return -1;
        case 13:
           if ((active0 & 0x80L) != 0L)
              return 35;
           if ((active0 & 0xe0b04c000000L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 13;
              return 35;
           }
           return -1;
        case 14:
           if ((active0 & 0xc00008000000L) != 0L)
              return 35;
           if ((active0 & 0x20b044000000L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 14;
              return 35;
           }
           return -1;
        case 15:
           if ((active0 & 0x8000000000L) != 0L)
              return 35;
           if ((active0 & 0x203044000000L) != 0L || (active1 & 0x40L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 15;
              return 35;
           }
           return -1;
        case 16:
           if ((active0 & 0x1040000000L) != 0L || (active1 & 0x40L) != 0L)
              return 35;
           if ((active0 & 0x202004000000L) != 0L)
           {
              jjmatchedKind = 91;
              jjmatchedPos = 16;
              return 35;
           }
           return -1;
        // The chain ends with jjMoveStringLiteralDfa17_0, whose failures pass pos 16, so higher
        // positions get no start state.
        default :
           return -1;
     }
  }

/**
 * Resumes the NFA after a failed literal. Every candidate matched pos + 1 characters, so scanning
 * continues from that count.
 */
private final static int jjStartNfa_0(int pos, long active0, long active1)
{
   // Example ":x": ':' leaves only "::=" live, 'x' fails it, and the pos 0 case records kind 4 and
   // returns -1. jjMoveNfa_0 finds no case for -1, adds nothing and returns 2. getNextToken then
   // backs up one character, so ':' becomes a kind 4 token.
   return jjMoveNfa_0(jjStopStringLiteralDfa_0(pos, active0, active1), pos + 1);
}
/**
 * Ends a token that is complete with no possible extension, such as "(" or ";". The return value
 * is the number of characters consumed.
 */
private final static int jjStopAtPos(int pos, int kind)
{
   // No character after the token is read, so the count returned equals the token length and
   // getNextToken backs up nothing. For example, ';' gives kind 81, pos 0 and a return of 1.
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   return pos + 1;
}
/**
 * Records a complete literal of length pos + 1, then reads one more character and goes on in the
 * NFA. A letter that follows can turn the match into a longer word: "BITS" followed by 'X' goes on
 * as kind 91 through state 35. At end of input the literal stands.
 */
private final static int jjStartNfaWithStates_0(int pos, int kind, int state)
{
   jjmatchedKind = kind;
   jjmatchedPos = pos;
   // Recording the kind before this read keeps the literal when the NFA finds nothing longer. For
   // "BITS " the NFA rejects the blank in state 35 and returns 5 with jjmatchedPos still 3, so
   // getNextToken backs up exactly the blank.
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) { return pos + 1; }
   // The NFA starts at pos + 1, so any kind it records is longer than the literal and replaces it.
   // A kind of the same length cannot displace the literal here.
   return jjMoveNfa_0(state, pos + 1);
}
/**
 * First-character dispatch. Characters with no literal starting with them go straight to NFA state
 * 2.
 */
private final static int jjMoveStringLiteralDfa0_0()
{
   // Single-character symbols stop at once through jjStopAtPos. A letter that begins a keyword
   // passes the mask of the keywords starting with it; for example, 'A' keeps ACCESS (kind 22),
   // AGENT-CAPABILITIES (26) and AUGMENTS (66).
   switch(curChar)
   {
      case 40:
         return jjStopAtPos(0, 83);
      case 41:
         return jjStopAtPos(0, 85);
      case 44:
         return jjStopAtPos(0, 82);
      case 45:
         // '-' records kind 88 but continues in state 28, so that "--" can become the longer kind
         // 80 match.
         return jjStartNfaWithStates_0(0, 88, 28);
      case 46:
         // "." is recorded as kind 90 before the next read, so a single '.' survives when the
         // second character is not '.' (".." is kind 89).
         jjmatchedKind = 90;
         return jjMoveStringLiteralDfa1_0(0L, 0x2000000L);
      case 58:
         // ':' has no token of its own here and only leads to "::=" (kind 79).
         return jjMoveStringLiteralDfa1_0(0L, 0x8000L);
      case 59:
         return jjStopAtPos(0, 81);
      case 65:
         return jjMoveStringLiteralDfa1_0(0x4400000L, 0x4L);
      case 66:
         return jjMoveStringLiteralDfa1_0(0x1000L, 0x200L);
      case 67:
         return jjMoveStringLiteralDfa1_0(0x204000040080c00L, 0x0L);
      case 68:
         return jjMoveStringLiteralDfa1_0(0x4000040800000000L, 0x8L);
      case 69:
         return jjMoveStringLiteralDfa1_0(0x200000000L, 0x400L);
      case 70:
         return jjMoveStringLiteralDfa1_0(0x0L, 0x10L);
      case 71:
         return jjMoveStringLiteralDfa1_0(0x80060000L, 0x0L);
      case 73:
         // For 'I' eight literals stay live: IMPLIED, IMPLICIT, IMPORTS, INCLUDES, INTEGER,
         // Integer32, IpAddress and INDEX. A lowercase second letter then picks a mixed-case
         // literal: 'n' keeps Integer32 and 'p' keeps IpAddress.
         return jjMoveStringLiteralDfa1_0(0x60080020018040L, 0x1L);
      case 76:
         return jjMoveStringLiteralDfa1_0(0x1000000000000L, 0x0L);
      // For 'M' nine literals stay live, among them MAX (24), MIN (25) and their ACCESS forms (21,
      // 23). After "MA" only MAX-ACCESS, MAX, MANDATORY-GROUPS and MACRO remain.
      case 77:
         return jjMoveStringLiteralDfa1_0(0x808003a00000L, 0xe0L);
      case 78:
         return jjMoveStringLiteralDfa1_0(0x7000000080L, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa1_0(0x3812400000004000L, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa1_0(0x8000000L, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa1_0(0x8100000000000L, 0x0L);
      case 83:
         return jjMoveStringLiteralDfa1_0(0x80000010100000L, 0x102L);
      case 84:
         return jjMoveStringLiteralDfa1_0(0x200100000100L, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa1_0(0x8000000000000200L, 0x0L);
      case 86:
         return jjMoveStringLiteralDfa1_0(0x20400000000L, 0x0L);
      case 87:
         return jjMoveStringLiteralDfa1_0(0x10000000000L, 0x0L);
      case 123:
         return jjStopAtPos(0, 86);
      case 124:
         return jjStopAtPos(0, 84);
      case 125:
         return jjStopAtPos(0, 87);
      default :
         // Every other first character is left to the NFA: words, numbers, strings, whitespace and
         // the single-character fallback kind 4.
         return jjMoveNfa_0(2, 0);
   }
}
/**
 * From here on, each jjMoveStringLiteralDfaN_0 narrows the set of still-possible literals by one
 * character. Bit k of active0 stands for kind k, and bit k of active1 for kind 64 + k. The masks
 * passed on name the literals that have the character just seen at that position.
 */
private final static int jjMoveStringLiteralDfa1_0(long active0, long active1)
{
   // At end of input, the literal stops after one character. The call to jjStopStringLiteralDfa_0
   // is used only for the fallback kind it records.
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(0, active0, active1);
      return 1;
   }
   // Example: after 'B', an 'I' leads to jjMoveStringLiteralDfa2_0, whose intersection keeps only
   // BITS (kind 12) because BEGIN (kind 73) is not among the literals with 'I' second. A character
   // that fits no case, such as a digit, goes to the NFA from pos 0.
   switch(curChar)
   {
      // ".." is complete at two characters and no longer literal starts with it, so it stops at
      // once. A '.' followed by anything else reaches the pos 0 case of jjStopStringLiteralDfa_0,
      // where no branch matches. The NFA gets -1, and the kind 90 recorded earlier stands as a
      // one-character token.
      case 46:
         if ((active1 & 0x2000000L) != 0L)
            return jjStopAtPos(1, 89);
         break;
      case 58:
         return jjMoveStringLiteralDfa2_0(active0, 0x0L, active1, 0x8000L);
      case 65:
         return jjMoveStringLiteralDfa2_0(active0, 0x1028401200000L, active1, 0x20L);
      case 66:
         return jjMoveStringLiteralDfa2_0(active0, 0x3810400000000000L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa2_0(active0, 0x400000L, active1, 0x0L);
      case 69:
         return jjMoveStringLiteralDfa2_0(active0, 0x88340800000000L, active1, 0x208L);
      case 71:
         return jjMoveStringLiteralDfa2_0(active0, 0x4000000L, active1, 0x0L);
      case 72:
         return jjMoveStringLiteralDfa2_0(active0, 0x200000000000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa2_0(active0, 0x4000000002801000L, active1, 0x2L);
      case 77:
         return jjMoveStringLiteralDfa2_0(active0, 0x60080000000000L, active1, 0x0L);
      case 78:
         return jjMoveStringLiteralDfa2_0(active0, 0x8000000220010000L, active1, 0x401L);
      case 79:
         return jjMoveStringLiteralDfa2_0(active0, 0x4807000000000L, active1, 0xc0L);
      case 82:
         return jjMoveStringLiteralDfa2_0(active0, 0x20101c8000000L, active1, 0x10L);
      case 84:
         return jjMoveStringLiteralDfa2_0(active0, 0x100000L, active1, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa2_0(active0, 0x10000000L, active1, 0x4L);
      case 89:
         return jjMoveStringLiteralDfa2_0(active0, 0x0L, active1, 0x100L);
      case 97:
         return jjMoveStringLiteralDfa2_0(active0, 0x60000L, active1, 0x0L);
      case 101:
         return jjMoveStringLiteralDfa2_0(active0, 0x80L, active1, 0x0L);
      case 105:
         return jjMoveStringLiteralDfa2_0(active0, 0x100L, active1, 0x0L);
      case 110:
         return jjMoveStringLiteralDfa2_0(active0, 0x8200L, active1, 0x0L);
      case 111:
         return jjMoveStringLiteralDfa2_0(active0, 0x80c00L, active1, 0x0L);
      case 112:
         return jjMoveStringLiteralDfa2_0(active0, 0x4040L, active1, 0x0L);
      default :
         break;
   }
   // No literal continues with this character, so the NFA takes over from the one-character
   // prefix.
   return jjStartNfa_0(0, active0, active1);
}
/**
 * Entered with two characters read. old0/old1 are the candidates after the first character, and
 * active0/active1 are the literals whose second character is the one just read. After the
 * intersection this method reads the third character. Every later step has the same shape, and its
 * number equals the count of characters already read.
 */
private final static int jjMoveStringLiteralDfa2_0(long old0, long active0, long old1, long active1)
{
   // The candidates are intersected with those allowed by the character just read. If none remain,
   // the NFA resumes from the previous position with the old set, so the prefix read so far can
   // still match as a word.
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(0, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      // Two characters were read before end of input, so 2 is returned. jjStopStringLiteralDfa_0
      // is called with the 0-based index of the last character.
      jjStopStringLiteralDfa_0(1, active0, active1);
      return 2;
   }
   switch(curChar)
   {
      // '=' completes "::=" (kind 79). No literal goes past it, so it stops without reading ahead.
      case 61:
         if ((active1 & 0x8000L) != 0L)
            return jjStopAtPos(2, 79);
         break;
      case 65:
         return jjMoveStringLiteralDfa3_0(active0, 0x100100040L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa3_0(active0, 0x20400000L, active1, 0x20L);
      // END (kind 74) is complete at this point. jjStartNfaWithStates_0 records it and reads on,
      // so "ENDING" still becomes one kind 91 word while "END " keeps END.
      case 68:
         if ((active1 & 0x400L) != 0L)
            return jjStartNfaWithStates_0(2, 74, 35);
         return jjMoveStringLiteralDfa3_0(active0, 0x800000000000L, active1, 0xc1L);
      case 69:
         return jjMoveStringLiteralDfa3_0(active0, 0x44000000L, active1, 0x0L);
      case 70:
         return jjMoveStringLiteralDfa3_0(active0, 0x140800000000L, active1, 0x0L);
      case 71:
         return jjMoveStringLiteralDfa3_0(active0, 0x2000000000000L, active1, 0x204L);
      case 73:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000010000000000L, active1, 0x0L);
      case 74:
         return jjMoveStringLiteralDfa3_0(active0, 0x3810400000000000L, active1, 0x0L);
      // "MIN" is complete at this point, so kind 25 is recorded as the best match so far. Scanning
      // goes on because "MIN-ACCESS" may still follow.
      case 78:
         if ((active0 & 0x2000000L) != 0L)
         {
            jjmatchedKind = 25;
            jjmatchedPos = 2;
         }
         return jjMoveStringLiteralDfa3_0(active0, 0x4008000800000L, active1, 0x100L);
      case 79:
         return jjMoveStringLiteralDfa3_0(active0, 0x200000088000000L, active1, 0x10L);
      case 80:
         return jjMoveStringLiteralDfa3_0(active0, 0x60080010000000L, active1, 0x0L);
      case 81:
         return jjMoveStringLiteralDfa3_0(active0, 0x80000000000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa3_0(active0, 0x20400000000L, active1, 0x0L);
      case 83:
         return jjMoveStringLiteralDfa3_0(active0, 0x4001000000000000L, active1, 0x8L);
      case 84:
         return jjMoveStringLiteralDfa3_0(active0, 0x7200011000L, active1, 0x0L);
      case 86:
         return jjMoveStringLiteralDfa3_0(active0, 0x8000000000000L, active1, 0x0L);
      // Same as above for "MAX" (kind 24) against "MAX-ACCESS".
      case 88:
         if ((active0 & 0x1000000L) != 0L)
         {
            jjmatchedKind = 24;
            jjmatchedPos = 2;
         }
         return jjMoveStringLiteralDfa3_0(active0, 0x200000200000L, active1, 0x0L);
      case 90:
         return jjMoveStringLiteralDfa3_0(active0, 0x0L, active1, 0x2L);
      case 97:
         return jjMoveStringLiteralDfa3_0(active0, 0x4000L, active1, 0x0L);
      case 109:
         return jjMoveStringLiteralDfa3_0(active0, 0x100L, active1, 0x0L);
      case 115:
         return jjMoveStringLiteralDfa3_0(active0, 0x200L, active1, 0x0L);
      case 116:
         return jjMoveStringLiteralDfa3_0(active0, 0x8080L, active1, 0x0L);
      case 117:
         return jjMoveStringLiteralDfa3_0(active0, 0xe0c00L, active1, 0x0L);
      default :
         break;
   }
   // A third character that fits no case lands here with pos 1, meaning two characters matched.
   // The fallback then depends on which candidates were still live after the second character.
   return jjStartNfa_0(1, active0, active1);
}
private final static int jjMoveStringLiteralDfa3_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(1, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(2, active0, active1);
      return 3;
   }
   switch(curChar)
   {
      // A '-' after MAX or MIN keeps only MAX-ACCESS (kind 21) and MIN-ACCESS (kind 23).
      case 45:
         return jjMoveStringLiteralDfa4_0(active0, 0xa00000L, active1, 0x0L);
      case 65:
         return jjMoveStringLiteralDfa4_0(active0, 0x2000040000000L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa4_0(active0, 0x0L, active1, 0x8L);
      case 68:
         return jjMoveStringLiteralDfa4_0(active0, 0x8008000000L, active1, 0x0L);
      case 69:
         if ((active1 & 0x2L) != 0L)
            return jjStartNfaWithStates_0(3, 65, 35);
         return jjMoveStringLiteralDfa4_0(active0, 0x3810500200410000L, active1, 0x1L);
      case 73:
         return jjMoveStringLiteralDfa4_0(active0, 0x208027c00000000L, active1, 0x200L);
      case 76:
         return jjMoveStringLiteralDfa4_0(active0, 0x20080020000000L, active1, 0x0L);
      case 77:
         if ((active1 & 0x10L) != 0L)
            return jjStartNfaWithStates_0(3, 68, 35);
         return jjMoveStringLiteralDfa4_0(active0, 0x0L, active1, 0x4L);
      case 78:
         return jjMoveStringLiteralDfa4_0(active0, 0x4000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa4_0(active0, 0x40000000000000L, active1, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa4_0(active0, 0x4000000110000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa4_0(active0, 0x0L, active1, 0x20L);
      case 83:
         if ((active0 & 0x1000L) != 0L)
            return jjStartNfaWithStates_0(3, 12, 35);
         break;
      case 84:
         return jjMoveStringLiteralDfa4_0(active0, 0x8005210000100000L, active1, 0x100L);
      case 85:
         return jjMoveStringLiteralDfa4_0(active0, 0x80800080000000L, active1, 0xc0L);
      case 86:
         return jjMoveStringLiteralDfa4_0(active0, 0x40000000000L, active1, 0x0L);
      case 100:
         return jjMoveStringLiteralDfa4_0(active0, 0x40L, active1, 0x0L);
      case 101:
         return jjMoveStringLiteralDfa4_0(active0, 0x8100L, active1, 0x0L);
      case 103:
         return jjMoveStringLiteralDfa4_0(active0, 0x60000L, active1, 0x0L);
      case 105:
         return jjMoveStringLiteralDfa4_0(active0, 0x200L, active1, 0x0L);
      case 110:
         return jjMoveStringLiteralDfa4_0(active0, 0x80c00L, active1, 0x0L);
      case 113:
         return jjMoveStringLiteralDfa4_0(active0, 0x4000L, active1, 0x0L);
      case 119:
         return jjMoveStringLiteralDfa4_0(active0, 0x80L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(2, active0, active1);
}
private final static int jjMoveStringLiteralDfa4_0(long old0, long active0, long old1, long active1)
{
   // Example "MAXIMUM": at 'I' only MAX-ACCESS (kind 21) was live, and the literals with 'I'
   // fourth do not include it. The intersection is empty, so the NFA resumes with the old set at
   // pos 2. The pos 2 case keeps MAX (kind 24) as fallback and returns 35, where I, M, U, M extend
   // one seven-character kind 91 word.
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(2, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(3, active0, active1);
      return 4;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa5_0(active0, 0x1000100000000L, active1, 0x0L);
      case 65:
         return jjMoveStringLiteralDfa5_0(active0, 0x4068400a00000L, active1, 0x100L);
      case 67:
         return jjMoveStringLiteralDfa5_0(active0, 0x3a10400000000000L, active1, 0x0L);
      case 69:
         return jjMoveStringLiteralDfa5_0(active0, 0x80010000000000L, active1, 0x4L);
      case 70:
         return jjMoveStringLiteralDfa5_0(active0, 0x7000000000L, active1, 0x0L);
      case 71:
         return jjMoveStringLiteralDfa5_0(active0, 0x10000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa5_0(active0, 0x20080000000000L, active1, 0x0L);
      case 76:
         return jjMoveStringLiteralDfa5_0(active0, 0x4000800000000000L, active1, 0xc0L);
      case 78:
         if ((active1 & 0x200L) != 0L)
            return jjStartNfaWithStates_0(4, 73, 35);
         return jjMoveStringLiteralDfa5_0(active0, 0x2000800000000L, active1, 0x0L);
      case 79:
         if ((active1 & 0x20L) != 0L)
            return jjStartNfaWithStates_0(4, 69, 35);
         return jjMoveStringLiteralDfa5_0(active0, 0x10000000L, active1, 0x0L);
      case 80:
         if ((active0 & 0x80000000L) != 0L)
            return jjStartNfaWithStates_0(4, 31, 35);
         break;
      case 82:
         return jjMoveStringLiteralDfa5_0(active0, 0x40100200000000L, active1, 0x8L);
      case 83:
         if ((active0 & 0x8000000000000000L) != 0L)
            return jjStartNfaWithStates_0(4, 63, 35);
         return jjMoveStringLiteralDfa5_0(active0, 0x8000000400000L, active1, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa5_0(active0, 0x44000100L, active1, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa5_0(active0, 0x200028100000L, active1, 0x0L);
      case 88:
         if ((active1 & 0x1L) != 0L)
            return jjStartNfaWithStates_0(4, 64, 35);
         break;
      case 100:
         return jjMoveStringLiteralDfa5_0(active0, 0x40L, active1, 0x0L);
      // "Gauge" (kind 18) is recorded while "Gauge32" is still possible.
      case 101:
         if ((active0 & 0x40000L) != 0L)
         {
            jjmatchedKind = 18;
            jjmatchedPos = 4;
         }
         return jjMoveStringLiteralDfa5_0(active0, 0x20000L, active1, 0x0L);
      case 103:
         return jjMoveStringLiteralDfa5_0(active0, 0x8200L, active1, 0x0L);
      case 111:
         return jjMoveStringLiteralDfa5_0(active0, 0x80L, active1, 0x0L);
      case 116:
         return jjMoveStringLiteralDfa5_0(active0, 0x80c00L, active1, 0x0L);
      case 117:
         return jjMoveStringLiteralDfa5_0(active0, 0x4000L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(3, active0, active1);
}
private final static int jjMoveStringLiteralDfa5_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(3, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(4, active0, active1);
      return 5;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa6_0(active0, 0x10004000000L, active1, 0x0L);
      case 51:
         return jjMoveStringLiteralDfa6_0(active0, 0x20000L, active1, 0x0L);
      case 65:
         return jjMoveStringLiteralDfa6_0(active0, 0x4000200000000000L, active1, 0x0L);
      case 66:
         return jjMoveStringLiteralDfa6_0(active0, 0x400000000L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa6_0(active0, 0x24000008a00000L, active1, 0x0L);
      case 68:
         return jjMoveStringLiteralDfa6_0(active0, 0x20000000L, active1, 0x0L);
      case 69:
         if ((active0 & 0x200000000000000L) != 0L)
            return jjStartNfaWithStates_0(5, 57, 35);
         // MODULE (kind 71) is recorded at six characters, but scanning goes on because
         // MODULE-IDENTITY (47) and MODULE-COMPLIANCE (70) share the prefix. If the next character
         // is not '-', the recorded MODULE is the fallback, unless word characters follow and
         // extend it into a kind 91 word.
         if ((active1 & 0x80L) != 0L)
         {
            jjmatchedKind = 71;
            jjmatchedPos = 5;
         }
         return jjMoveStringLiteralDfa6_0(active0, 0x980000010000L, active1, 0x40L);
      case 73:
         return jjMoveStringLiteralDfa6_0(active0, 0xa007840000000L, active1, 0x8L);
      case 76:
         if ((active0 & 0x40000000000L) != 0L)
            return jjStartNfaWithStates_0(5, 42, 35);
         break;
      case 78:
         return jjMoveStringLiteralDfa6_0(active0, 0x80000000000000L, active1, 0x4L);
      case 80:
         return jjMoveStringLiteralDfa6_0(active0, 0x200000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa6_0(active0, 0x10000000L, active1, 0x0L);
      // STATUS (kind 20) and ACCESS (kind 22) both end on 'S' at the sixth character. The masks
      // keep them apart, because each was kept alive by a different first letter.
      case 83:
         if ((active0 & 0x100000L) != 0L)
            return jjStartNfaWithStates_0(5, 20, 35);
         if ((active0 & 0x400000L) != 0L)
            return jjStartNfaWithStates_0(5, 22, 35);
         break;
      // Kind 61 is recorded at length 6 while longer literals sharing the prefix stay possible.
      case 84:
         if ((active0 & 0x2000000000000000L) != 0L)
         {
            jjmatchedKind = 61;
            jjmatchedPos = 5;
         }
         return jjMoveStringLiteralDfa6_0(active0, 0x1850428100000000L, active1, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa6_0(active0, 0x1000000000000L, active1, 0x0L);
      case 88:
         if ((active1 & 0x100L) != 0L)
            return jjStartNfaWithStates_0(5, 72, 35);
         break;
      case 101:
         if ((active0 & 0x4000L) != 0L)
            return jjStartNfaWithStates_0(5, 14, 35);
         return jjMoveStringLiteralDfa6_0(active0, 0x88c00L, active1, 0x0L);
      case 105:
         return jjMoveStringLiteralDfa6_0(active0, 0x100L, active1, 0x0L);
      case 110:
         return jjMoveStringLiteralDfa6_0(active0, 0x200L, active1, 0x0L);
      case 114:
         return jjMoveStringLiteralDfa6_0(active0, 0xc0L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(4, active0, active1);
}
private final static int jjMoveStringLiteralDfa6_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(4, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(5, active0, active1);
      return 6;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa7_0(active0, 0x810c00000000000L, active1, 0x40L);
      // The '2' completes Gauge32 (kind 17). It replaces the Gauge match recorded two characters
      // earlier because the later match is longer.
      case 50:
         if ((active0 & 0x20000L) != 0L)
            return jjStartNfaWithStates_0(6, 17, 35);
         break;
      case 67:
         return jjMoveStringLiteralDfa7_0(active0, 0x80007004a00000L, active1, 0x0L);
      case 68:
         if ((active0 & 0x80000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 43, 35);
         break;
      case 69:
         return jjMoveStringLiteralDfa7_0(active0, 0x20000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa7_0(active0, 0x20020000000000L, active1, 0x0L);
      case 76:
         return jjMoveStringLiteralDfa7_0(active0, 0x200400000000L, active1, 0x0L);
      case 78:
         return jjMoveStringLiteralDfa7_0(active0, 0x100000000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa7_0(active0, 0x8008040000000L, active1, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa7_0(active0, 0x1000000000000L, active1, 0x8L);
      case 82:
         if ((active0 & 0x10000L) != 0L)
            return jjStartNfaWithStates_0(6, 16, 35);
         return jjMoveStringLiteralDfa7_0(active0, 0x200000000L, active1, 0x0L);
      // OBJECTS (kind 60) completes here and replaces the OBJECT match recorded one character
      // earlier. IMPORTS (54) ends at the same position.
      case 83:
         if ((active0 & 0x40000000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 54, 35);
         if ((active0 & 0x1000000000000000L) != 0L)
            return jjStartNfaWithStates_0(6, 60, 35);
         return jjMoveStringLiteralDfa7_0(active0, 0x10000000000L, active1, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa7_0(active0, 0x4000818000000L, active1, 0x4L);
      case 89:
         return jjMoveStringLiteralDfa7_0(active0, 0x4000000100000000L, active1, 0x0L);
      case 90:
         return jjMoveStringLiteralDfa7_0(active0, 0x2000000000000L, active1, 0x0L);
      case 99:
         return jjMoveStringLiteralDfa7_0(active0, 0x100L, active1, 0x0L);
      case 101:
         return jjMoveStringLiteralDfa7_0(active0, 0x240L, active1, 0x0L);
      case 107:
         return jjMoveStringLiteralDfa7_0(active0, 0x80L, active1, 0x0L);
      // "Counter" (kind 19) is recorded while "Counter32" and "Counter64" stay live.
      case 114:
         if ((active0 & 0x80000L) != 0L)
         {
            jjmatchedKind = 19;
            jjmatchedPos = 6;
         }
         return jjMoveStringLiteralDfa7_0(active0, 0x8c00L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(5, active0, active1);
}
private final static int jjMoveStringLiteralDfa7_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(5, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(6, active0, active1);
      return 7;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa8_0(active0, 0x4004200008000000L, active1, 0x0L);
      // Digits at this step separate the numbered forms: '3' keeps Counter32 and Integer32, and
      // '6' keeps Counter64. The following '2' or '4' completes the literal, while any other
      // character leaves Counter, recorded one step earlier, as the fallback.
      case 51:
         return jjMoveStringLiteralDfa8_0(active0, 0x8400L, active1, 0x0L);
      case 54:
         return jjMoveStringLiteralDfa8_0(active0, 0x800L, active1, 0x0L);
      case 65:
         return jjMoveStringLiteralDfa8_0(active0, 0x2007004000080L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa8_0(active0, 0x100000000000L, active1, 0x40L);
      case 68:
         return jjMoveStringLiteralDfa8_0(active0, 0x1000000000000L, active1, 0x0L);
      // This continues in state 75 instead of 35, so that whitespace after the keyword can lead on
      // to the two-word form matched by states 14-16.
      case 69:
         if ((active0 & 0x80000000000000L) != 0L)
            return jjStartNfaWithStates_0(7, 55, 75);
         return jjMoveStringLiteralDfa8_0(active0, 0x400a00000L, active1, 0x0L);
      case 71:
         return jjMoveStringLiteralDfa8_0(active0, 0x800000000000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa8_0(active0, 0xc00a00000000L, active1, 0x0L);
      case 78:
         if ((active0 & 0x8000000000000L) != 0L)
            return jjStartNfaWithStates_0(7, 51, 35);
         return jjMoveStringLiteralDfa8_0(active0, 0x40000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa8_0(active0, 0x20000000000L, active1, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa8_0(active0, 0x100000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa8_0(active0, 0x8000000000L, active1, 0x0L);
      case 83:
         if ((active0 & 0x10000000L) != 0L)
            return jjStartNfaWithStates_0(7, 28, 35);
         if ((active0 & 0x20000000L) != 0L)
            return jjStartNfaWithStates_0(7, 29, 35);
         if ((active1 & 0x4L) != 0L)
            return jjStartNfaWithStates_0(7, 66, 35);
         break;
      case 84:
         if ((active0 & 0x20000000000000L) != 0L)
            return jjStartNfaWithStates_0(7, 53, 35);
         return jjMoveStringLiteralDfa8_0(active0, 0x10000000000000L, active1, 0x8L);
      case 89:
         return jjMoveStringLiteralDfa8_0(active0, 0x10000000000L, active1, 0x0L);
      case 100:
         return jjMoveStringLiteralDfa8_0(active0, 0x200L, active1, 0x0L);
      case 107:
         return jjMoveStringLiteralDfa8_0(active0, 0x100L, active1, 0x0L);
      case 115:
         return jjMoveStringLiteralDfa8_0(active0, 0x40L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(6, active0, active1);
}
private final static int jjMoveStringLiteralDfa8_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(6, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(7, active0, active1);
      return 8;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa9_0(active0, 0x40000000L, active1, 0x0L);
      // Counter32 (kind 10) and Integer32 (kind 15) both end on '2' at the ninth character. The
      // masks passed at '3' hold only these two, so exactly one of them is live here.
      case 50:
         if ((active0 & 0x400L) != 0L)
            return jjStartNfaWithStates_0(8, 10, 35);
         if ((active0 & 0x8000L) != 0L)
            return jjStartNfaWithStates_0(8, 15, 35);
         break;
      case 51:
         return jjMoveStringLiteralDfa9_0(active0, 0x200L, active1, 0x0L);
      case 52:
         if ((active0 & 0x800L) != 0L)
            return jjStartNfaWithStates_0(8, 11, 35);
         break;
      case 65:
         return jjMoveStringLiteralDfa9_0(active0, 0x1000000000000L, active1, 0x0L);
      case 67:
         return jjMoveStringLiteralDfa9_0(active0, 0x200000000000L, active1, 0x0L);
      case 68:
         return jjMoveStringLiteralDfa9_0(active0, 0xc00000000000L, active1, 0x0L);
      case 69:
         if ((active0 & 0x100000000L) != 0L)
            return jjStartNfaWithStates_0(8, 32, 35);
         if ((active0 & 0x100000000000L) != 0L)
            return jjStartNfaWithStates_0(8, 44, 35);
         break;
      case 72:
         return jjMoveStringLiteralDfa9_0(active0, 0x4000000000000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa9_0(active0, 0x4000000000000L, active1, 0x8L);
      case 78:
         if ((active0 & 0x20000000000L) != 0L)
            return jjStartNfaWithStates_0(8, 41, 35);
         return jjMoveStringLiteralDfa9_0(active0, 0x10000000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa9_0(active0, 0x800000000L, active1, 0x40L);
      case 80:
         return jjMoveStringLiteralDfa9_0(active0, 0x4000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa9_0(active0, 0x800000008000000L, active1, 0x0L);
      case 83:
         if ((active0 & 0x400000000L) != 0L)
            return jjStartNfaWithStates_0(8, 34, 35);
         return jjMoveStringLiteralDfa9_0(active0, 0x200a00000L, active1, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa9_0(active0, 0x2007000000000L, active1, 0x0L);
      case 89:
         return jjMoveStringLiteralDfa9_0(active0, 0x10008000000000L, active1, 0x0L);
      case 100:
         return jjMoveStringLiteralDfa9_0(active0, 0x80L, active1, 0x0L);
      // Lowercase cases such as this one serve the mixed-case literals, for example IpAddress
      // (kind 6) and TimeTicks (kind 8). Matching is case-sensitive: in "TIMETICKS" the second
      // letter already fits no candidate, so the word falls back to kind 91 at the first character
      // and the NFA reads the rest.
      case 115:
         if ((active0 & 0x40L) != 0L)
            return jjStartNfaWithStates_0(8, 6, 35);
         if ((active0 & 0x100L) != 0L)
            return jjStartNfaWithStates_0(8, 8, 35);
         break;
      default :
         break;
   }
   return jjStartNfa_0(7, active0, active1);
}
private final static int jjMoveStringLiteralDfa9_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(7, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(8, active0, active1);
      return 9;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa10_0(active0, 0x8000000000L, active1, 0x0L);
      case 50:
         if ((active0 & 0x200L) != 0L)
            return jjStartNfaWithStates_0(9, 9, 35);
         break;
      case 65:
         return jjMoveStringLiteralDfa10_0(active0, 0x4000000L, active1, 0x0L);
      case 69:
         if ((active0 & 0x200000000L) != 0L)
            return jjStartNfaWithStates_0(9, 33, 35);
         return jjMoveStringLiteralDfa10_0(active0, 0xc00008000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa10_0(active0, 0x4002007000000000L, active1, 0x0L);
      case 77:
         return jjMoveStringLiteralDfa10_0(active0, 0x0L, active1, 0x40L);
      case 78:
         return jjMoveStringLiteralDfa10_0(active0, 0x4000800000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa10_0(active0, 0x800200000000000L, active1, 0x8L);
      case 80:
         return jjMoveStringLiteralDfa10_0(active0, 0x10000000000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa10_0(active0, 0x40000000L, active1, 0x0L);
      case 83:
         if ((active0 & 0x200000L) != 0L)
            return jjStartNfaWithStates_0(9, 21, 35);
         if ((active0 & 0x800000L) != 0L)
            return jjStartNfaWithStates_0(9, 23, 35);
         break;
      case 84:
         return jjMoveStringLiteralDfa10_0(active0, 0x1010000000000L, active1, 0x0L);
      case 100:
         return jjMoveStringLiteralDfa10_0(active0, 0x80L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(8, active0, active1);
}
private final static int jjMoveStringLiteralDfa10_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(8, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(9, active0, active1);
      return 10;
   }
   switch(curChar)
   {
      case 65:
         return jjMoveStringLiteralDfa11_0(active0, 0x10000000000L, active1, 0x0L);
      case 66:
         return jjMoveStringLiteralDfa11_0(active0, 0x4000000L, active1, 0x0L);
      case 69:
         if ((active0 & 0x10000000000000L) != 0L)
            return jjStartNfaWithStates_0(10, 52, 35);
         return jjMoveStringLiteralDfa11_0(active0, 0x1000040000000L, active1, 0x0L);
      case 70:
         return jjMoveStringLiteralDfa11_0(active0, 0x4000000000000L, active1, 0x0L);
      case 71:
         return jjMoveStringLiteralDfa11_0(active0, 0x8000000000L, active1, 0x0L);
      case 76:
         return jjMoveStringLiteralDfa11_0(active0, 0x8000000L, active1, 0x0L);
      // DESCRIPTION (kind 67) completes at eleven characters. A word such as DESCRIPTIONS
      // continues through state 35 into kind 91.
      case 78:
         if ((active1 & 0x8L) != 0L)
            return jjStartNfaWithStates_0(10, 67, 35);
         return jjMoveStringLiteralDfa11_0(active0, 0x4000e00000000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa11_0(active0, 0x2007000000000L, active1, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa11_0(active0, 0x0L, active1, 0x40L);
      case 83:
         if ((active0 & 0x800000000L) != 0L)
            return jjStartNfaWithStates_0(10, 35, 35);
         break;
      case 85:
         return jjMoveStringLiteralDfa11_0(active0, 0x800000000000000L, active1, 0x0L);
      case 114:
         return jjMoveStringLiteralDfa11_0(active0, 0x80L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(9, active0, active1);
}
private final static int jjMoveStringLiteralDfa11_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(9, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(10, active0, active1);
      return 11;
   }
   switch(curChar)
   {
      case 68:
         if ((active0 & 0x1000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 48, 35);
         break;
      case 69:
         return jjMoveStringLiteralDfa12_0(active0, 0x8000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa12_0(active0, 0x4000000L, active1, 0x0L);
      case 76:
         return jjMoveStringLiteralDfa12_0(active0, 0x0L, active1, 0x40L);
      case 78:
         if ((active0 & 0x2000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 49, 35);
         return jjMoveStringLiteralDfa12_0(active0, 0x7000000000L, active1, 0x0L);
      case 79:
         if ((active0 & 0x4000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 50, 35);
         break;
      case 80:
         if ((active0 & 0x800000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 59, 35);
         break;
      case 81:
         return jjMoveStringLiteralDfa12_0(active0, 0x40000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa12_0(active0, 0x8000000000L, active1, 0x0L);
      case 84:
         if ((active0 & 0x4000000000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 62, 35);
         return jjMoveStringLiteralDfa12_0(active0, 0xc00000000000L, active1, 0x0L);
      case 86:
         return jjMoveStringLiteralDfa12_0(active0, 0x200000000000L, active1, 0x0L);
      case 88:
         if ((active0 & 0x10000000000L) != 0L)
            return jjStartNfaWithStates_0(11, 40, 35);
         break;
      case 101:
         return jjMoveStringLiteralDfa12_0(active0, 0x80L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(10, active0, active1);
}
private final static int jjMoveStringLiteralDfa12_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(10, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(11, active0, active1);
      return 12;
   }
   switch(curChar)
   {
      case 45:
         return jjMoveStringLiteralDfa13_0(active0, 0x3000000000L, active1, 0x0L);
      case 65:
         return jjMoveStringLiteralDfa13_0(active0, 0x8000000L, active1, 0x0L);
      case 69:
         return jjMoveStringLiteralDfa13_0(active0, 0x200000000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa13_0(active0, 0xc00000000000L, active1, 0x40L);
      case 76:
         return jjMoveStringLiteralDfa13_0(active0, 0x4000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa13_0(active0, 0x8000000000L, active1, 0x0L);
      // NOTIFICATIONS (kind 38) completes at the thirteenth character. NOTIFICATION-TYPE and
      // NOTIFICATION-GROUP took the '-' branch at this position instead.
      case 83:
         if ((active0 & 0x4000000000L) != 0L)
            return jjStartNfaWithStates_0(12, 38, 35);
         break;
      case 85:
         return jjMoveStringLiteralDfa13_0(active0, 0x40000000L, active1, 0x0L);
      case 115:
         return jjMoveStringLiteralDfa13_0(active0, 0x80L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(11, active0, active1);
}
private final static int jjMoveStringLiteralDfa13_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(11, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(12, active0, active1);
      return 13;
   }
   switch(curChar)
   {
      case 65:
         return jjMoveStringLiteralDfa14_0(active0, 0x0L, active1, 0x40L);
      case 71:
         return jjMoveStringLiteralDfa14_0(active0, 0x2000000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa14_0(active0, 0x44000000L, active1, 0x0L);
      case 78:
         return jjMoveStringLiteralDfa14_0(active0, 0x200000000000L, active1, 0x0L);
      case 83:
         return jjMoveStringLiteralDfa14_0(active0, 0x8000000L, active1, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa14_0(active0, 0xc01000000000L, active1, 0x0L);
      case 85:
         return jjMoveStringLiteralDfa14_0(active0, 0x8000000000L, active1, 0x0L);
      // NetworkAddress (kind 7) is the longest mixed-case literal and completes at the fourteenth
      // character.
      case 115:
         if ((active0 & 0x80L) != 0L)
            return jjStartNfaWithStates_0(13, 7, 35);
         break;
      default :
         break;
   }
   return jjStartNfa_0(12, active0, active1);
}
private final static int jjMoveStringLiteralDfa14_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(12, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(13, active0, active1);
      return 14;
   }
   switch(curChar)
   {
      case 69:
         if ((active0 & 0x8000000L) != 0L)
            return jjStartNfaWithStates_0(14, 27, 35);
         break;
      case 78:
         return jjMoveStringLiteralDfa15_0(active0, 0x0L, active1, 0x40L);
      case 80:
         return jjMoveStringLiteralDfa15_0(active0, 0x8000000000L, active1, 0x0L);
      case 82:
         return jjMoveStringLiteralDfa15_0(active0, 0x2040000000L, active1, 0x0L);
      case 84:
         return jjMoveStringLiteralDfa15_0(active0, 0x200004000000L, active1, 0x0L);
      case 89:
         if ((active0 & 0x400000000000L) != 0L)
            return jjStartNfaWithStates_0(14, 46, 35);
         if ((active0 & 0x800000000000L) != 0L)
            return jjStartNfaWithStates_0(14, 47, 35);
         return jjMoveStringLiteralDfa15_0(active0, 0x1000000000L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(13, active0, active1);
}
private final static int jjMoveStringLiteralDfa15_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(13, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(14, active0, active1);
      return 15;
   }
   switch(curChar)
   {
      case 67:
         return jjMoveStringLiteralDfa16_0(active0, 0x0L, active1, 0x40L);
      case 69:
         return jjMoveStringLiteralDfa16_0(active0, 0x40000000L, active1, 0x0L);
      case 73:
         return jjMoveStringLiteralDfa16_0(active0, 0x200004000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa16_0(active0, 0x2000000000L, active1, 0x0L);
      case 80:
         return jjMoveStringLiteralDfa16_0(active0, 0x1000000000L, active1, 0x0L);
      case 83:
         if ((active0 & 0x8000000000L) != 0L)
            return jjStartNfaWithStates_0(15, 39, 35);
         break;
      default :
         break;
   }
   return jjStartNfa_0(14, active0, active1);
}
private final static int jjMoveStringLiteralDfa16_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(14, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(15, active0, active1);
      return 16;
   }
   switch(curChar)
   {
      // Two 17-character literals complete on 'E': NOTIFICATION-TYPE (kind 36) and
      // MODULE-COMPLIANCE (kind 70). Only AGENT-CAPABILITIES goes on past this 'E'.
      case 69:
         if ((active0 & 0x1000000000L) != 0L)
            return jjStartNfaWithStates_0(16, 36, 35);
         if ((active1 & 0x40L) != 0L)
            return jjStartNfaWithStates_0(16, 70, 35);
         return jjMoveStringLiteralDfa17_0(active0, 0x4000000L, active1, 0x0L);
      case 79:
         return jjMoveStringLiteralDfa17_0(active0, 0x200000000000L, active1, 0x0L);
      case 83:
         if ((active0 & 0x40000000L) != 0L)
            return jjStartNfaWithStates_0(16, 30, 35);
         break;
      case 85:
         return jjMoveStringLiteralDfa17_0(active0, 0x2000000000L, active1, 0x0L);
      default :
         break;
   }
   return jjStartNfa_0(15, active0, active1);
}
/**
 * No literal of 18 or more characters uses a kind at 64 or above, so the second word is passed as
 * 0 here.
 */
private final static int jjMoveStringLiteralDfa17_0(long old0, long active0, long old1, long active1)
{
   if (((active0 &= old0) | (active1 &= old1)) == 0L)
      return jjStartNfa_0(15, old0, old1);
   try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
   catch(IOException e) {
      jjStopStringLiteralDfa_0(16, active0, 0L);
      return 17;
   }
   // The three 18-character literals end here: TEXTUAL-CONVENTION (45), NOTIFICATION-GROUP (37)
   // and AGENT-CAPABILITIES (26). Each is handed to state 35, so trailing word characters turn it
   // into a kind 91 word.
   switch(curChar)
   {
      case 78:
         if ((active0 & 0x200000000000L) != 0L)
            return jjStartNfaWithStates_0(17, 45, 35);
         break;
      case 80:
         if ((active0 & 0x2000000000L) != 0L)
            return jjStartNfaWithStates_0(17, 37, 35);
         break;
      case 83:
         if ((active0 & 0x4000000L) != 0L)
            return jjStartNfaWithStates_0(17, 26, 35);
         break;
      default :
         break;
   }
   return jjStartNfa_0(16, active0, 0L);
}
/**
 * Adds a state to the next set at most once per round. The jjrounds stamp replaces clearing a
 * visited set on every character.
 */
private final static void jjCheckNAdd(int state)
{
   if (jjrounds[state] != jjround)
   {
      // Writing at jjnewStateCnt fills the half of jjstateSet that the current round is not
      // reading.
      jjstateSet[jjnewStateCnt++] = state;
      jjrounds[state] = jjround;
   }
}
/**
 * Adds jjnextStates[start..end] inclusive without the duplicate check. The loop runs at least
 * once, so start == end adds one state.
 */
private final static void jjAddStates(int start, int end)
{
   do {
      jjstateSet[jjnewStateCnt++] = jjnextStates[start];
   } while (start++ != end);
}
/**
 * Used where a state loops on itself and also has an exit, such as 25 and 26 inside a string, or 4
 * and 10 after "BIT".
 */
private final static void jjCheckNAddTwoStates(int state1, int state2)
{
   jjCheckNAdd(state1);
   jjCheckNAdd(state2);
}

/**
 * Like jjAddStates, but each entry goes through jjCheckNAdd. For example, the range (4, 6) adds
 * states 29, 30 and 32 after a second '-'.
 */
private final static void jjCheckNAddStates(int start, int end)
{
   do {
      jjCheckNAdd(jjnextStates[start]);
   } while (start++ != end);
}
/**
 * Adds jjnextStates[start] and jjnextStates[start + 1] with the duplicate check.
 */
private final static void jjCheckNAddStates(int start)
{
   jjCheckNAdd(jjnextStates[start]);
   jjCheckNAdd(jjnextStates[start + 1]);
}
/**
 * Only consulted when the high byte of a character is non-zero. Bit 0 of word 0, meaning high byte
 * 0, is left clear because jjbitVec2 handles that case.
 */
static final long[] jjbitVec0 = {
   0xfffffffffffffffeL, 0xffffffffffffffffL, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * For high byte 0, words 2 and 3 cover low bytes 128-255, so every Latin-1 character above ASCII
 * is accepted.
 */
static final long[] jjbitVec2 = {
   0x0L, 0x0L, 0xffffffffffffffffL, 0xffffffffffffffffL
};
/**
 * Ranges of follow states for jjAddStates and jjCheckNAddStates. For example, indices 0-3 hold
 * states 67, 68, 70 and 71, which start the quoted forms after a '\''.
 */
static final int[] jjnextStates = {
   67, 68, 70, 71, 29, 30, 32, 40, 46, 49, 65, 25, 26, 67, 68,
};
/**
 * Simulates the NFA from startState with curPos characters already consumed. It keeps the longest
 * match, and among equal lengths the lowest kind, in jjmatchedKind and jjmatchedPos. It returns
 * the number of characters read so that getNextToken can back up any extra.
 */
private final static int jjMoveNfa_0(int startState, int curPos)
{
   // startsAt and i bound the states of the current round, which are read from i - 1 down to
   // startsAt. With i 1 and startsAt 0, the first round reads only jjstateSet[0], the start state.
   int startsAt = 0;
   // jjstateSet holds two halves of 73 entries. The current states are read from one half while
   // new states are written to the other half.
   jjnewStateCnt = 73;
   int i = 1;
   jjstateSet[0] = startState;
   // 0x7fffffff means no match yet. Each "kind > n" test below keeps the smallest kind that
   // matches at this length.
   int kind = 0x7fffffff;
   // Each pass handles the character in curChar. It runs every live state against it, gathers the
   // next set, records a match when any state accepted, and then reads the next character.
   for (;;)
   {
      // Bumping the round makes every earlier jjrounds stamp stale. Before the counter would reach
      // its maximum, the stamps are reset.
      if (++jjround == 0x7fffffff)
         ReInitRounds();
      // For characters 0-63, l is the single bit of curChar, so a state's accepted set is one
      // 64-bit mask.
      if (curChar < 64)
      {
         long l = 1L << curChar;
         MatchLoop: do
         {
            // The labeled loop walks the current half from the top entry down. States added by
            // jjCheckNAdd go to the other half, so they take effect only in the next round.
            switch(jjstateSet[--i])
            {
               case 0:
                  // Tab, LF, FF, CR and space (bits 9, 10, 12, 13, 32) form kind 2. jjtoSkip drops
                  // it.
                  if ((0x100003600L & l) != 0L)
                  {
                     if (kind > 2)
                        kind = 2;
                     // State 0 adds itself back, so a run of blanks becomes a single kind 2 match
                     // that grows by one character per round.
                     jjCheckNAdd(0);
                  }
                  break;
               case 1:
                  // Control characters 0-31 other than tab, LF, FF and CR form kind 3, which is
                  // also skipped.
                  if ((0xffffc9ffL & l) != 0L)
                  {
                     if (kind > 3)
                        kind = 3;
                     jjCheckNAdd(1);
                  }
                  break;
               case 2:
                  if ((0xffffc9ffL & l) != 0L)
                  {
                     if (kind > 3)
                        kind = 3;
                     jjCheckNAdd(1);
                  }
                  else if ((0xf4008cfe00000000L & l) != 0L)
                  {
                     // Kind 4 is a single character with no follow state, so it never grows past
                     // one character.
                     if (kind > 4)
                        kind = 4;
                  }
                  else if ((0x3ff000000000000L & l) != 0L)
                  {
                     // Digits 0-9 give kind 76. State 27 extends the run of digits.
                     if (kind > 76)
                        kind = 76;
                     jjCheckNAdd(27);
                  }
                  else if ((0x100003600L & l) != 0L)
                  {
                     if (kind > 2)
                        kind = 2;
                     jjCheckNAdd(0);
                  }
                  else if (curChar == 45)
                     jjstateSet[jjnewStateCnt++] = 28;
                  // A '\'' starts both quoted forms at once. Digits followed by '\'' and H or h
                  // give kind 77; 0s and 1s followed by '\'' and B or b give kind 78.
                  if (curChar == 39)
                     jjCheckNAddStates(0, 3);
                  else if (curChar == 34)
                     jjCheckNAddTwoStates(25, 26);
                  break;
               case 3:
                  // Digits and '-' continue a word (kind 91) after an uppercase start, through
                  // state 35.
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 4:
                  // Tab or space after "BIT" loops here. Then state 10 expects the letters S, T,
                  // R, I, N, G, which give kind 13.
                  if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(4, 10);
                  break;
               case 11:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 13:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 14:
                  if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(14, 16);
                  break;
               case 17:
               // State 17 follows "SEQUEN" and shares state 35's rule for digits and '-', which
               // only extend the word. Its 'C' step is in the 64-127 branch.
               case 35:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 18:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 19:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 20:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 21:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 22:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 24:
                  if (curChar == 34)
                     jjCheckNAddTwoStates(25, 26);
                  break;
               case 25:
                  // Inside a string every character but '"' (bit 34) is taken, including line
                  // breaks.
                  if ((0xfffffffbffffffffL & l) != 0L)
                     jjCheckNAddTwoStates(25, 26);
                  break;
               // A closing '"' ends kind 75 with no follow state, and state 25 rejects the quote,
               // so the string ends at its first closing quote. For the text "ab"c the match
               // covers the four characters up to the second quote, and c starts the next token.
               case 26:
                  if (curChar != 34)
                     break;
                  if (kind > 75)
                     kind = 75;
                  break;
               // Digit runs stop at the first non-digit. So 12ab splits into a kind 76 token and a
               // kind 92 word.
               case 27:
                  if ((0x3ff000000000000L & l) == 0L)
                     break;
                  if (kind > 76)
                     kind = 76;
                  jjCheckNAdd(27);
                  break;
               case 28:
                  // Only a second '-' starts kind 80. After a single '-', kind 88 from
                  // jjStartNfaWithStates_0 stands.
                  if (curChar == 45)
                     jjCheckNAddStates(4, 6);
                  break;
               case 29:
                  // Any character but LF or CR (bits 10 and 13) continues the run. State 30 ends
                  // it on either character.
                  if ((0xffffffffffffdbffL & l) != 0L)
                     jjCheckNAddStates(4, 6);
                  break;
               // The LF or CR itself becomes part of the kind 80 match. A run that reaches end of
               // input with no line break never gets here, so kind 80 is not recorded for it and
               // the leading '-' stands as kind 88.
               case 30:
                  if ((0x2400L & l) != 0L && kind > 80)
                     kind = 80;
                  break;
               case 31:
                  // With CR followed by LF, state 30 records kind 80 on the CR and this state
                  // records it again one character later, so the longer match includes both
                  // characters.
                  if (curChar == 10 && kind > 80)
                     kind = 80;
                  break;
               case 32:
                  // CR is followed by state 31, so that a LF straight after it is included in the
                  // same kind 80 match.
                  if (curChar == 13)
                     jjstateSet[jjnewStateCnt++] = 31;
                  break;
               case 33:
                  if (curChar == 45)
                     jjstateSet[jjnewStateCnt++] = 28;
                  break;
               case 37:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 92)
                     kind = 92;
                  // Lowercase-initial words (kind 92) add state 37 directly, without the duplicate
                  // check.
                  jjstateSet[jjnewStateCnt++] = 37;
                  break;
               case 40:
                  // Whitespace after "OCTET" continues to state 46, which expects S, T, R, I, N, G
                  // for kind 5.
                  if ((0x100000200L & l) != 0L)
                     jjAddStates(7, 8);
                  break;
               case 49:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 50:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               // State 51 loops over blanks after OBJECT while state 61 waits for the 'I' of
               // IDENTIFIER. Both are added again on each blank.
               case 51:
                  if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(51, 61);
                  break;
               case 62:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 63:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 64:
                  if ((0x3ff200000000000L & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 66:
                  if (curChar == 39)
                     jjCheckNAddStates(0, 3);
                  break;
               case 67:
                  // Digits loop in state 67 while state 68 waits beside it for the closing '\''.
                  // Every digit therefore keeps both paths open.
                  if ((0x3ff000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(67, 68);
                  break;
               case 68:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 69;
                  break;
               case 70:
                  // State 70 takes only '0' and '1' and loops, with 71 waiting for the closing
                  // '\''. For '101'B both paths run side by side; at the final 'B' state 72
                  // accepts and state 69 does not, so the token is kind 78.
                  if ((0x3000000000000L & l) != 0L)
                     jjCheckNAddTwoStates(70, 71);
                  break;
               case 71:
                  if (curChar == 39)
                     jjstateSet[jjnewStateCnt++] = 72;
                  break;
               // State 73 follows "BIT". A word character keeps the kind 91 word, while a blank
               // enters the loop of states 4 and 10 toward STRING.
               case 73:
                  if ((0x3ff200000000000L & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  else if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(4, 10);
                  break;
               // State 74 follows "OBJECT" in the same way, with a blank entering states 51 and 61
               // toward IDENTIFIER.
               case 74:
                  if ((0x3ff200000000000L & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  else if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(51, 61);
                  break;
               // State 75 follows "SEQUENCE", with a blank entering states 14 and 16 toward OF.
               case 75:
                  if ((0x3ff200000000000L & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  else if ((0x100000200L & l) != 0L)
                     jjCheckNAddTwoStates(14, 16);
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else if (curChar < 128)
      {
         // For 64-127 only the low six bits select the mask bit. For example, 'A' (65) maps to bit
         // 1 and 'a' (97) to bit 33.
         long l = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(jjstateSet[--i])
            {
               case 2:
                  // Lowercase letters (bits 33-58) start kind 92, and uppercase letters (bits
                  // 1-26) start kind 91. The kind-4 mask here covers the remaining punctuation in
                  // 64-127.
                  if ((0x7fffffe00000000L & l) != 0L)
                  {
                     if (kind > 92)
                        kind = 92;
                     jjCheckNAdd(37);
                  }
                  else if ((0x7fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  else if ((0xc000000178000001L & l) != 0L)
                  {
                     if (kind > 4)
                        kind = 4;
                  }
                  // The first letters of the two-word forms ("OBJECT …", "OCTET …", "SEQUENCE …",
                  // "BIT …") also start their letter chains alongside the word match.
                  if (curChar == 79)
                     jjAddStates(9, 10);
                  else if (curChar == 83)
                     jjstateSet[jjnewStateCnt++] = 22;
                  else if (curChar == 66)
                     jjstateSet[jjnewStateCnt++] = 11;
                  break;
               case 3:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 4;
                  break;
               // State 5 reads the G of STRING. Kind 13 has no literal entry, so its image is the
               // text read, including the blanks between the words.
               case 5:
                  if (curChar == 71 && kind > 13)
                     kind = 13;
                  break;
               case 6:
                  if (curChar == 78)
                     jjstateSet[jjnewStateCnt++] = 5;
                  break;
               case 7:
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 6;
                  break;
               case 8:
                  if (curChar == 82)
                     jjstateSet[jjnewStateCnt++] = 7;
                  break;
               case 9:
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 8;
                  break;
               case 10:
                  if (curChar == 83)
                     jjstateSet[jjnewStateCnt++] = 9;
                  break;
               case 11:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 3;
                  break;
               case 12:
                  if (curChar == 66)
                     jjstateSet[jjnewStateCnt++] = 11;
                  break;
               case 13:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 14;
                  break;
               // The 'F' of OF completes kind 56, the SEQUENCE OF form. Its image is again the
               // text read.
               case 15:
                  if (curChar == 70 && kind > 56)
                     kind = 56;
                  break;
               case 16:
                  if (curChar == 79)
                     jjstateSet[jjnewStateCnt++] = 15;
                  break;
               case 17:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 67)
                     jjstateSet[jjnewStateCnt++] = 13;
                  break;
               case 18:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 78)
                     jjstateSet[jjnewStateCnt++] = 17;
                  break;
               case 19:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 18;
                  break;
               case 20:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 85)
                     jjstateSet[jjnewStateCnt++] = 19;
                  break;
               case 21:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 81)
                     jjstateSet[jjnewStateCnt++] = 20;
                  break;
               case 22:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 21;
                  break;
               case 23:
                  if (curChar == 83)
                     jjstateSet[jjnewStateCnt++] = 22;
                  break;
               case 25:
                  // Any character of 64-127 stays inside a string.
                  jjAddStates(11, 12);
                  break;
               // Inside a run after "--", every character of 64-127 continues it, as do the low
               // characters other than LF and CR.
               case 29:
                  jjAddStates(4, 6);
                  break;
               case 34:
                  if ((0x7fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 35:
               case 74:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 91)
                     kind = 91;
                  jjCheckNAdd(35);
                  break;
               case 36:
                  if ((0x7fffffe00000000L & l) == 0L)
                     break;
                  if (kind > 92)
                     kind = 92;
                  jjCheckNAdd(37);
                  break;
               // After the first letter, lowercase-initial words accept the same characters as
               // uppercase ones, so ifIndex is one kind 92 word.
               case 37:
                  if ((0x7fffffe87fffffeL & l) == 0L)
                     break;
                  if (kind > 92)
                     kind = 92;
                  jjCheckNAdd(37);
                  break;
               case 38:
                  if (curChar == 79)
                     jjAddStates(9, 10);
                  break;
               case 39:
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 40;
                  break;
               case 41:
                  if (curChar == 71 && kind > 5)
                     kind = 5;
                  break;
               case 42:
                  if (curChar == 78)
                     jjstateSet[jjnewStateCnt++] = 41;
                  break;
               case 43:
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 42;
                  break;
               case 44:
                  if (curChar == 82)
                     jjstateSet[jjnewStateCnt++] = 43;
                  break;
               case 45:
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 44;
                  break;
               case 46:
                  if (curChar == 83)
                     jjstateSet[jjnewStateCnt++] = 45;
                  break;
               case 47:
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 39;
                  break;
               case 48:
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 47;
                  break;
               case 49:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  // After 'O', a 'B' steps into the OBJECT chain (states 64, 63, 62, 50) and a 'C'
                  // into the OCTET chain (48, 47, 39), alongside the kind 91 word.
                  if (curChar == 66)
                     jjstateSet[jjnewStateCnt++] = 64;
                  else if (curChar == 67)
                     jjstateSet[jjnewStateCnt++] = 48;
                  break;
               case 50:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 51;
                  break;
               // This is the last letter of IDENTIFIER. Kind 58 has no literal entry either, so
               // its image keeps the blanks between OBJECT and IDENTIFIER as read.
               case 52:
                  if (curChar == 82 && kind > 58)
                     kind = 58;
                  break;
               case 53:
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 52;
                  break;
               case 54:
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 53;
                  break;
               case 55:
                  if (curChar == 70)
                     jjstateSet[jjnewStateCnt++] = 54;
                  break;
               case 56:
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 55;
                  break;
               case 57:
                  if (curChar == 84)
                     jjstateSet[jjnewStateCnt++] = 56;
                  break;
               case 58:
                  if (curChar == 78)
                     jjstateSet[jjnewStateCnt++] = 57;
                  break;
               case 59:
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 58;
                  break;
               case 60:
                  if (curChar == 68)
                     jjstateSet[jjnewStateCnt++] = 59;
                  break;
               case 61:
                  if (curChar == 73)
                     jjstateSet[jjnewStateCnt++] = 60;
                  break;
               case 62:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 67)
                     jjstateSet[jjnewStateCnt++] = 50;
                  break;
               case 63:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 69)
                     jjstateSet[jjnewStateCnt++] = 62;
                  break;
               case 64:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  if (curChar == 74)
                     jjstateSet[jjnewStateCnt++] = 63;
                  break;
               case 65:
                  if (curChar == 66)
                     jjstateSet[jjnewStateCnt++] = 64;
                  break;
               case 67:
                  // Hex digits 'A'-'F' and 'a'-'f' are accepted, in addition to the 0-9 handled in
                  // the low range.
                  if ((0x7e0000007eL & l) != 0L)
                     jjAddStates(13, 14);
                  break;
               case 69:
                  // Only 'H' or 'h' after the closing '\'' ends kind 77.
                  if ((0x10000000100L & l) != 0L && kind > 77)
                     kind = 77;
                  break;
               case 72:
                  // Only 'B' or 'b' after the closing '\'' ends kind 78.
                  if ((0x400000004L & l) != 0L && kind > 78)
                     kind = 78;
                  break;
               case 73:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  break;
               case 75:
                  if ((0x7fffffe87fffffeL & l) != 0L)
                  {
                     if (kind > 91)
                        kind = 91;
                     jjCheckNAdd(35);
                  }
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      else
      {
         // For characters of 128 and above, the high byte and the low byte each select a word (i1,
         // i2) and a bit (l1, l2) for jjCanMove_0. For example, U+00E9 gives hiByte 0, i2 3 and
         // bit 41.
         int hiByte = (curChar >> 8);
         int i1 = hiByte >> 6;
         long l1 = 1L << (hiByte & 077);
         int i2 = (curChar & 0xff) >> 6;
         long l2 = 1L << (curChar & 077);
         MatchLoop: do
         {
            switch(jjstateSet[--i])
            {
               case 2:
                  // Outside ASCII, only strings, the run to end of line, and a single kind-4
                  // character accept the character. Words and numbers stop there.
                  if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                  {
                     if (kind > 4)
                        kind = 4;
                  }
                  break;
               // High characters stay inside a string, and in a "--" run below, whenever
               // jjCanMove_0 accepts them.
               case 25:
                  if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                     jjAddStates(11, 12);
                  break;
               case 29:
                  if (jjCanMove_0(hiByte, i1, i2, l1, l2))
                     jjAddStates(4, 6);
                  break;
               default : break;
            }
         } while(i != startsAt);
      }
      // The best kind at this length is recorded, and the scan goes on looking for a longer match.
      if (kind != 0x7fffffff)
      {
         jjmatchedKind = kind;
         jjmatchedPos = curPos;
         kind = 0x7fffffff;
      }
      // Example of the swap below: the first round reads slot 0 and writes from 73, say up to 75.
      // Then i becomes 75, startsAt 73 and jjnewStateCnt 0, so the next round reads slots 74 and
      // 73 and writes from 0. If that round writes slots 0 and 1, the swap gives i 2, startsAt 0
      // and jjnewStateCnt 73.
      ++curPos;
      // The halves are swapped. If no state was added this round, startsAt equals i and the scan
      // ends with curPos characters read.
      if ((i = jjnewStateCnt) == (startsAt = 73 - (jjnewStateCnt = startsAt)))
         return curPos;
      // End of input ends the scan, and the match recorded so far is kept.
      try { curChar = ASCII_UCodeESC_CharStream.readChar(); }
      catch(IOException e) { return curPos; }
   }
}
/**
 * Membership test for characters of 128 and above. High byte 0 is looked up by low byte; any other
 * high byte is accepted as a whole through jjbitVec0.
 */
private final static boolean jjCanMove_0(int hiByte, int i1, int i2, long l1, long l2)
{
   switch(hiByte)
   {
      // For high byte 0, only low bytes 128-255 arrive here, because lower values take the other
      // branches. Words 2 and 3 of jjbitVec2 accept all of them.
      case 0:
         return ((jjbitVec2[i2] & l2) != 0L);
      default :
         // For high bytes 1-255, i1 is 0-3 and the bit is set in every case, since only bit 0 of
         // word 0 is clear. For example, U+4E2D has high byte 78, i1 1 and bit 14.
         if ((jjbitVec0[i1] & l1) != 0L)
            return true;
         return false;
   }
}

/** Token literal values. */
public static final String[] jjstrLiteralImages = {
"", null, null, null, null, null, "IpAddress", "NetworkAddress", "TimeTicks",
"Unsigned32", "Counter32", "Counter64", "BITS", null, "Opaque", "Integer32",
"INTEGER", "Gauge32", "Gauge", "Counter", "STATUS", "MAX-ACCESS", "ACCESS",
"MIN-ACCESS", "MAX", "MIN", "AGENT-CAPABILITIES", "PRODUCT-RELEASE",
"SUPPORTS", "INCLUDES", "CREATION-REQUIRES", "GROUP", "TRAP-TYPE", "ENTERPRISE",
"VARIABLES", "DEFINITIONS", "NOTIFICATION-TYPE", "NOTIFICATION-GROUP", "NOTIFICATIONS",
"MANDATORY-GROUPS", "WRITE-SYNTAX", "VARIATION", "DEFVAL", "IMPLIED", "REFERENCE",
"TEXTUAL-CONVENTION", "OBJECT-IDENTITY", "MODULE-IDENTITY", "LAST-UPDATED",
"ORGANIZATION", "CONTACT-INFO", "REVISION", "OBJECT-TYPE", "IMPLICIT", "IMPORTS",
"SEQUENCE", null, "CHOICE", null, "OBJECT-GROUP", "OBJECTS", "OBJECT",
"DISPLAY-HINT", "UNITS", "INDEX", "SIZE", "AUGMENTS", "DESCRIPTION", "FROM",
"MACRO", "MODULE-COMPLIANCE", "MODULE", "SYNTAX", "BEGIN", "END", null, null,
null, null, "::=", null, ";", ",", "(", "|", ")", "{", "}", "-", "..",
".", null, null, };

/** Lexer state names. */
public static final String[] lexStateNames = {
   "DEFAULT",
};

/** Lex State array. */
static final long[] jjtoToken = {
   0xfffffffffffffff1L, 0x1ffeffffL, 
};

/** Lex State array. */
static final long[] jjtoSkip = {
   0xcL, 0x10000L, 
};

/** Lex State array. */
static final long[] jjtoSpecial = {
   0x0L, 0x10000L, 
};
/**
 * All lexer state is static, so only one token manager can be active at a time in the process.
 */
private static ASCII_UCodeESC_CharStream input_stream;
/**
 * There is one stamp per NFA state (73 states).
 */
private static final int[] jjrounds = new int[73];
/**
 * Twice the 73 states, to give the two halves swapped in jjMoveNfa_0.
 */
private static final int[] jjstateSet = new int[146];
/**
 * Holds the character being examined. Each readChar result overwrites it, the literal chain and
 * the NFA branch on it, and the error path reports it as the failing character.
 */
protected static char curChar;

/** Constructor. */
public MIBParserTokenManager(ASCII_UCodeESC_CharStream stream){
   // A second construction would overwrite the shared static state, so it fails. ReInit must be
   // used to switch streams.
   if (input_stream != null)
      throw new TokenMgrError("ERROR: Second call to constructor of static lexer. You must use ReInit() to initialize the static variables.", TokenMgrError.STATIC_LEXER_ERROR);
   input_stream = stream;
}

/** Constructor. */
public MIBParserTokenManager (ASCII_UCodeESC_CharStream stream, int lexState){
   // Delegates first, so a second construction throws before the lexical state is checked.
   this(stream);
   SwitchTo(lexState);
}

/** Reinitialise parser. */
public static void ReInit(ASCII_UCodeESC_CharStream stream)
{
   // Resets the match state and the rounds so that nothing from the previous stream leaks into the
   // next token.
   jjnewStateCnt = 0;
   jjmatchedPos = 0;
   curLexState = defaultLexState;
   input_stream = stream;
   ReInitRounds();
}
/**
 * Called from ReInit, and from jjMoveNfa_0 when the round counter is about to reach 0x7fffffff.
 */
private static final void ReInitRounds()
{
   int i;
   // This starts above every stamp set below, so no state counts as already added in the first
   // round.
   jjround = 0x80000001;
   for (i = 73; i-- > 0;)
      jjrounds[i] = 0x80000000;
}

/** Reinitialise parser. */
public static void ReInit(ASCII_UCodeESC_CharStream stream, int lexState)
{
   // SwitchTo runs after ReInit, so an invalid lexState throws with the new stream already
   // installed and curLexState at the default.
   ReInit(stream);
   SwitchTo(lexState);
}

/** Switch to specified lex state. */
public static void SwitchTo(int lexState)
{
   // Only state 0 ("DEFAULT") exists, so any other value throws and curLexState stays unchanged.
   if (lexState >= 1 || lexState < 0)
      throw new TokenMgrError("Error: Ignoring invalid lexical state : " + lexState + ". State unchanged.", TokenMgrError.INVALID_LEXICAL_STATE);
   else
      curLexState = lexState;
}

/**
 * Builds a token of the last matched kind. Fixed literals take their text from jjstrLiteralImages.
 * Kinds with a null entry take the text actually read.
 */
private static final Token jjFillToken()
{
   Token t = Token.newToken(jjmatchedKind);
   t.kind = jjmatchedKind;
   String im = jjstrLiteralImages[jjmatchedKind];
   // Example: OBJECT followed by two blanks and IDENTIFIER is kind 58, whose entry is null, so the
   // image holds both blanks as read. OBJECT alone is kind 61 and takes its image from the table.
   t.image = (im == null) ? ASCII_UCodeESC_CharStream.GetImage() : im;
   // getNextToken calls this only after any backup, so the stream is asked for the image and
   // positions once the surplus characters have been pushed back.
   t.beginLine = ASCII_UCodeESC_CharStream.getBeginLine();
   t.beginColumn = ASCII_UCodeESC_CharStream.getBeginColumn();
   t.endLine = ASCII_UCodeESC_CharStream.getEndLine();
   t.endColumn = ASCII_UCodeESC_CharStream.getEndColumn();
   return t;
}

/**
 * Both fields keep Java's default of 0 until assigned, and 0 is DEFAULT, the only state in
 * lexStateNames.
 */
static int curLexState;
static int defaultLexState;
/**
 * Write index into jjstateSet for the states of the next round. jjMoveNfa_0 sets it to 73 on
 * entry, and the swap alternates it between the halves.
 */
static int jjnewStateCnt;
/**
 * Round stamp compared with jjrounds. As a static field it starts at 0, so the first round is 1
 * and no zeroed stamp matches it.
 */
static int jjround;
/**
 * 0-based index of the last character of the best match, so the token length is jjmatchedPos + 1.
 */
static int jjmatchedPos;
/**
 * Kind of the best match so far. getNextToken sets it to 0x7fffffff, meaning none, before each
 * match attempt.
 */
static int jjmatchedKind;

/** Get the next Token. */
public static final Token getNextToken() 
{
  // specialToken is declared outside EOFLoop, so the kind 80 matches found before a real token all
  // collect into one chain for it.
  Token specialToken = null;
  Token matchedToken;
  int curPos = 0;

  // Each pass lexes one match. Skipped kinds jump back here, while real tokens and end of input
  // return.
  EOFLoop :
  for (;;)
  {   
   try   
   {     
      // An IOException here is taken as end of input, so no kind is tried.
      curChar = ASCII_UCodeESC_CharStream.BeginToken();
   }     
   catch(IOException e)
   {        
      // End of input before any character gives kind 0. Its image is the empty literal entry 0.
      jjmatchedKind = 0;
      matchedToken = jjFillToken();
      // Special tokens collected before end of input stay attached to the end token.
      matchedToken.specialToken = specialToken;
      return matchedToken;
   }
   // Both fields are reset for every token, so that a match left over from an earlier token is
   // never reused.
   jjmatchedKind = 0x7fffffff;
   jjmatchedPos = 0;
   // The count returned is the number of characters read, which can exceed the match when the scan
   // looked ahead.
   curPos = jjMoveStringLiteralDfa0_0();
   if (jjmatchedKind != 0x7fffffff)
   {
      // The matcher may have read past the best match. For example, with curPos 5 and jjmatchedPos
      // 2, three characters belong to the token and 2 are pushed back.
      if (jjmatchedPos + 1 < curPos)
         ASCII_UCodeESC_CharStream.backup(curPos - jjmatchedPos - 1);
      // The bit for a kind sits in word kind >> 6 at position kind & 63. For example, kind 80 is
      // word 1, bit 16 (0x10000).
      if ((jjtoToken[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
      {
         // A real token returns at once, carrying the chain of kind 80 matches seen since the
         // previous token.
         matchedToken = jjFillToken();
         matchedToken.specialToken = specialToken;
         return matchedToken;
      }
      else
      {
         // Kinds not marked as tokens are dropped. Those also in jjtoSpecial (kind 80) are chained
         // in order and attached to the next real token; kinds 2 and 3 are discarded.
         if ((jjtoSpecial[jjmatchedKind >> 6] & (1L << (jjmatchedKind & 077))) != 0L)
         {
            matchedToken = jjFillToken();
            if (specialToken == null)
               specialToken = matchedToken;
            else
            {
               // Example: with two runs A and B before token T, A becomes the head, B.specialToken
               // points back to A and A.next points to B. T.specialToken then ends up pointing at
               // B, the latest run.
               matchedToken.specialToken = specialToken;
               specialToken = (specialToken.next = matchedToken);
            }
         }
         continue EOFLoop;
      }
   }
   // No kind matched. The error reports the position just past the last character read.
   int error_line = ASCII_UCodeESC_CharStream.getEndLine();
   int error_column = ASCII_UCodeESC_CharStream.getEndColumn();
   String error_after = null;
   boolean EOFSeen = false;
   // Probes for end of input so the error can say whether it was reached. The probed character is
   // pushed back.
   try { ASCII_UCodeESC_CharStream.readChar(); ASCII_UCodeESC_CharStream.backup(1); }
   catch (IOException e1) {
      EOFSeen = true;
      // A failure on the first character leaves error_after empty. Otherwise error_after holds the
      // text read for this attempt.
      error_after = curPos <= 1 ? "" : ASCII_UCodeESC_CharStream.GetImage();
      // At end of input after a line break, the position moves to the start of the next line.
      if (curChar == '\n' || curChar == '\r') {
         error_line++;
         error_column = 0;
      }
      else
         error_column++;
   }
   if (!EOFSeen) {
      // Pushes back the failing character itself, so that the reported text excludes it.
      ASCII_UCodeESC_CharStream.backup(1);
      error_after = curPos <= 1 ? "" : ASCII_UCodeESC_CharStream.GetImage();
   }
   // curChar is the last character read and is passed so the message can show it, while EOFSeen
   // tells whether input ended there.
   throw new TokenMgrError(EOFSeen, curLexState, error_line, error_column, error_after, curChar, TokenMgrError.LEXICAL_ERROR);
  }
}

}
