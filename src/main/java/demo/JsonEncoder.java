package demo;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

public class JsonEncoder {
    public static void main(String[] args) {
        Scanner scanner = new Scanner(System.in);
        System.out.println("Paste your JSON input (Enter twice to finish):");

        StringBuilder jsonInput = new StringBuilder();
        String line;
        while (scanner.hasNextLine()) {
            line = scanner.nextLine();
            // A line of only whitespace also ends input.
            if (line.trim().isEmpty()) {
                break; // Stop when user enters an empty line
            }
            // Lines are trimmed and joined with nothing between them, so text wrapped across lines
            // loses the spaces at the break.
            jsonInput.append(line.trim()); // Append each line
        }

        scanner.close();

        // Convert JSON to wanted encoded format
        String result = encodeJsonToRequestParam(jsonInput.toString());

        // Display output
        System.out.println(result);
    }

    public static String encodeJsonToRequestParam(String input) {
        // Remove newline & carriage return characters
        String singleLineJson = input.replaceAll("[\\n\\r]", "").trim();
    
        // Remove spaces, including those inside string values
        StringBuilder formattedJson = new StringBuilder();
        boolean insideString = false;
        for (int i = 0; i < singleLineJson.length(); i++) {
            char c = singleLineJson.charAt(i);
            
            if (c == '"') {
                insideString = !insideString;
                formattedJson.append(c);
            } else {
                if (insideString) {
                    if (c != ' ') {  // Spaces are removed inside strings as well
                        formattedJson.append(c);
                    }
                } else {
                    // Tabs survive both here and inside strings; only spaces are dropped.
                    if (c != ' ' && c != '\n' && c != '\r') {
                        formattedJson.append(c);
                    }
                }
            }
        }
    
        // URL encode the JSON string
        try {
            // Form encoding, so {"a":1} becomes %7B%22a%22%3A1%7D and the result is
            // 0%7B%22a%22%3A1%7D. Spaces would become '+', but none remain by this point.
            String encodedJson = URLEncoder.encode(formattedJson.toString(), StandardCharsets.UTF_8.toString());
            return "0" + encodedJson; // Prefix "0" to the encoded JSON
        } catch (Exception e) {
            return "ERROR: Encoding failed - " + e.getMessage();
        }
    }
}
