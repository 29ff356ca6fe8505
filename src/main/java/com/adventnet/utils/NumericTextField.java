/*
 * A text field whose document accepts only digits; an insert holding any other character is
 * dropped and an error dialog is shown.
 */
package com.adventnet.utils;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

public class NumericTextField extends JTextField {

  private int col;

  public NumericTextField(int col) {
    super(col);
    this.col = col;
  }

  protected Document createDefaultModel() {
    // Runs inside the JTextField constructor before col is set, which works because the document
    // reads col only at insert time.
    return new NumericDocument(this);
  }

  static class NumericDocument extends PlainDocument {

    private final NumericTextField owner;
    boolean alreadyShown;
    NumericDocument(NumericTextField owner) {
      this.owner = owner;
      alreadyShown = false;
    }

    public void insertString(int offset, String str, AttributeSet a) throws BadLocationException {

      if (str == null)  return;

      char[] upper = str.toCharArray();
      boolean  isNumeric = true;
      boolean isWhiteSpace = true;

      for (int i = 0; i < upper.length; i++) {

        isNumeric = Character.isDigit(upper[i]);
        isWhiteSpace = Character.isWhitespace(upper[i]);
        // Scanning stops at the first non-digit, leaving isNumeric false, so the whole string is
        // rejected.
        if (!isNumeric  ||  isWhiteSpace ) {
          if (!alreadyShown) {
            // The flag is true only while the modal dialog is open, so an insert made during that
            // time shows no second dialog.
            alreadyShown = true;
              JOptionPane.showMessageDialog(null, "Only numeric values allowed."
                          +"Spaces are Not Allowed", "Error Message", JOptionPane.ERROR_MESSAGE ); 
                          alreadyShown = false;
          }
        break;
        }
      }
      // Only the start offset is compared with the column count. With col 5, an insert at offset 5
      // is refused, but one at offset 4 goes in whole.
      if (isNumeric && offset < owner.col) super.insertString(offset, new String(upper),a);

    }
  }
}
