/*
 * Robolectric tests for the common library's helpers: the log file writer, the STAProcessor block
 * cipher, file access under external storage, date, hex and byte conversions, digit grouping in an
 * EditText, HTTP query-string parsing, a confirm dialog and a custom label-and-edit view. Each
 * test stands alone. The @Before step marks external storage as mounted, because the file-based
 * helpers write below that directory.
 */
package com.ralbetro.commonlibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbetro.aquamallpro_pos.R;
import com.ralbetro.aquamallpro_pos.utils.HttpProtocol;
import com.ralbetro.commonuilibrary.customviews.LeftTextViewRightEditView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    /**
     * The file helpers work under external storage, so it is marked as mounted before every test.
     */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @Test
    public void logFileWriterWritesStampedAndRawLinesToItsFile() {
        LogFileWriter writer = new LogFileWriter();
        // init refuses an empty file-name prefix.
        assertFalse(writer.init("/logs", "", LogFileWriter.eSaveRecordFileType_OneFile, 0, "txt"));
        // With the day-file type, the file is named from the prefix, today's yyyyMMdd date and the
        // extension, for example pos20261216.txt.
        assertTrue(writer.init("/logs", "pos", LogFileWriter.eSaveRecordFileType_DayFile, 0, "txt"));
        // A stamped entry is written as a 14-digit timestamp line, then the text, then a blank
        // line. A raw entry is only the text line.
        writer.saveLog("sale C0001", false);
        writer.saveLog("raw line", true);
        // dispose runs before the file is read, so everything written is already in the file.
        writer.dispose();
        String name = "pos" + CommonCompute.GetCurDateTime("yyyyMMdd") + ".txt";
        String text = FilesProcessor.readFileDataString("/logs/", name);
        assertTrue(text.matches("\\d{14}\nsale C0001\n\nraw line\n"));
    }

    @Test
    public void staCipherRoundTripsPaddedBlocksWithAnEightByteKey() {
        byte[] key = "8bytekey".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = "token 1234".getBytes(StandardCharsets.US_ASCII);
        // A 10-byte plaintext is padded to two 8-byte blocks, so the ciphertext is 16 bytes long.
        byte[] secret = STAProcessor.Encrypt(key, plain, null);
        assertEquals(16, secret.length);
        // The first ciphertext block must differ from the first eight plaintext bytes.
        assertNotEquals(new String(secret, StandardCharsets.ISO_8859_1).substring(0, 8), "token 12");
        byte[] back = STAProcessor.Decrypt(key, secret, null);
        assertArrayEquals(plain, java.util.Arrays.copyOf(back, plain.length));
        // Decryption returns the padded length; the padding bytes after the plaintext, such as
        // byte 15, are zero.
        assertEquals(0, back[15]);
        // A key shorter than eight bytes makes Encrypt return null.
        assertNull(STAProcessor.Encrypt("short".getBytes(StandardCharsets.US_ASCII), plain, null));
    }

    @Test
    public void filesProcessorWritesAppendsReadsAndDeletes() throws Exception {
        assertTrue(FilesProcessor.writeFileData("/pos", "a.txt", "first"));
        assertTrue(FilesProcessor.appendFileData("/pos", "a.txt", "second"));
        // Appending adds a line break before the new text, so the file reads first, a line break,
        // then second; trim drops any trailing break.
        assertEquals("first\nsecond", FilesProcessor.readFileDataString("/pos", "a.txt").trim());
        // createFile returns false when the file already exists.
        assertFalse(FilesProcessor.createFile("/pos", "a.txt"));
        assertTrue(FilesProcessor.deleteFile("/pos", "a.txt"));
        // Reading a deleted file returns null rather than an empty string.
        assertNull(FilesProcessor.readFileDataString("/pos", "a.txt"));
        // Writing into a missing subfolder creates it; writing or appending to that folder's name
        // as if it were a file fails.
        assertTrue(FilesProcessor.writeFileData("/pos/folder", "inside.txt", "kept"));
        assertFalse(FilesProcessor.writeFileData("/pos", "folder", "lost"));
        assertFalse(FilesProcessor.appendFileData("/pos", "folder", "lost"));
        // The bytes are UTF-16LE preceded by the little-endian byte-order mark FF FE. readFileData
        // must detect the mark and decode the text, non-ASCII letters included.
        byte[] text = "Grüße".getBytes(StandardCharsets.UTF_16LE);
        byte[] withMark = new byte[text.length + 2];
        withMark[0] = (byte) 0xFF;
        withMark[1] = (byte) 0xFE;
        System.arraycopy(text, 0, withMark, 2, text.length);
        java.nio.file.Files.write(new java.io.File(Environment.getExternalStorageDirectory(), "pos/le.txt").toPath(), withMark);
        assertEquals("Grüße", FilesProcessor.readFileData("/pos", "le.txt").get(0));
    }

    @Test
    public void dataFormatsReadDayFirstDatesLowerCaseHexAndUnsignedBytes() {
        // The input is read day first, ddMMyyyyHHmmss, and formatted with slashes and colons.
        assertEquals("16/12/2026 09:30:05", DataFormatProcessor.stringToDateTimeString("16122026093005", DataFormatProcessor.DateFormat_ddMMyyyyHHmmss));
        // Lower-case hex digits are accepted.
        assertEquals((byte) 0xAF, DataFormatProcessor.hexstringToByte("af"));
        byte[] bytes = {(byte) 0x80, (byte) 0xFF, 0x01, (byte) 0xC0};
        // With the little-endian flag, bytes 80 FF 01 C0 read as 0xC001FF80. The value stays
        // positive as a long, and the 2-byte read gives 0xFF80 = 65408 unsigned.
        assertEquals(0xC001FF80L, DataFormatProcessor.bytes4ToLong(bytes, 0, true));
        assertEquals(0xFF80, DataFormatProcessor.bytes2ToInt(bytes, 0, true));
    }

    @Test
    public void typedDigitsAreGroupedByFour() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Ten typed digits are grouped by four as 1234 5678 90, and the cursor moves to the end,
        // position 12.
        EditTextFormatUtil.formatString("1234567890", 0, 1, field);
        assertEquals("1234 5678 90", field.getText().toString());
        assertEquals(12, field.getSelectionStart());
        // A call with a shorter partial text and different counts must leave the field's grouped
        // text unchanged.
        EditTextFormatUtil.formatString("1234 56", 1, 0, field);
        assertEquals("1234 5678 90", field.getText().toString());
    }

    @Test
    public void httpStringDataKeepsOnlyWellFormedPairs() {
        // Spaces around keys and values are trimmed. A piece with no equals sign, or with two, is
        // dropped, which leaves two pairs.
        Map<String, String> data = HttpProtocol.ParseHttpStringData(" function=login & operatoruid = op001&broken&a=b=c");
        assertEquals(2, data.size());
        assertEquals("login", data.get("function"));
        assertEquals("op001", data.get("operatoruid"));
        // An empty input gives null, not an empty map.
        assertNull(HttpProtocol.ParseHttpStringData(""));
    }

    @Test
    public void askForConfirmShowsTheQuestionAndAnswersNoUntilChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AskForConfirm returns false straight away while its dialog is still showing; the answer
        // stays no until a button is chosen.
        assertFalse(UIFunc.AskForConfirm(activity, activity, "Reprint", "Print again?", "OK", "Cancel"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Print again?", shadowOf(dialog).getMessage().toString());
        assertEquals("OK", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void leftTextRightEditViewTakesItsTextsFromAttributes() {
        // leftTxt and rightTxt given as attributes fill the left label and the right edit field
        // when the view is built.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.leftTxt, "Amount").addAttribute(R.attr.rightTxt, "12.50").build();
        LeftTextViewRightEditView view = new LeftTextViewRightEditView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals("Amount", ((TextView) view.findViewById(R.id.left_text_txt)).getText().toString());
        assertEquals("12.50", view.getRightTxtStr());
        view.setRightTxt("30");
        assertEquals("30", view.getRightEditText().getText().toString());
        // Idling the main looper runs work the view posted while its text was set.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
