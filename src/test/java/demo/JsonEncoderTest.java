/*
 * Checks that JsonEncoder drops line breaks and spaces from JSON, percent-encodes the result as
 * UTF-8 and puts "0" in front. It tests this both through the public encoding call and through
 * main, which prompts and reads stdin until a blank line.
 */
package demo;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class JsonEncoderTest {
    /**
     * Swaps System.in and System.out for in-memory streams and restores them in finally, so a
     * throwing main does not leave later tests redirected. It then splits the output on any line
     * break.
     */
    private static String[] runMain(String stdin) {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream(stdin.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
            JsonEncoder.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return buffer.toString(StandardCharsets.UTF_8).split("\\R");
    }

    @Test
    public void commandLineEncodesLinesUpToBlankLine() {
        // Text after the blank line must be ignored, so the output is only the prompt and one
        // encoded line.
        String[] output = runMain("{\"a\": 1,\n  \"b\": \"x\"}\n\n{\"ignored\": 2}\n");
        assertEquals(2, output.length);
        assertEquals("Paste your JSON input (Enter twice to finish):", output[0]);
        assertEquals("0%7B%22a%22%3A1%2C%22b%22%3A%22x%22%7D", output[1]);
    }

    @Test
    public void publicCallDropsLineBreaksAndSpacesAndEncodesUtf8() {
        // The "ë" becomes two UTF-8 bytes, C3 and AB, each escaped separately.
        assertEquals("0%7B%22name%22%3A%22Zo%C3%AB%22%7D",
                JsonEncoder.encodeJsonToRequestParam("{\r\n  \"name\": \"Zoë\"\n}"));
    }

    @Test
    public void whitespaceOnlyLineEndsInputAndEmptyInputGivesZero() {
        assertEquals("0%7B%7D", runMain("{}\n \t \n[1]\n")[1]);
        // Empty stdin still prints the prompt, followed by just "0".
        assertEquals("0", runMain("")[1]);
    }
}
