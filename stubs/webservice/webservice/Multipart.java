// Stands in for the multipart reading of the app's web service, which cannot be had here: finds
// one named part of a multipart/form-data request body and gives its file name and bytes.
package webservice;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Multipart {

    final String fileName;
    final byte[] content;

    private Multipart(String fileName, byte[] content) {
        this.fileName = fileName;
        this.content = content;
    }

    /** The part with this form-data name, or null when the body has none or is not multipart. */
    static Multipart part(String contentType, byte[] body, String name) {
        String boundary = parameter(contentType, "boundary");
        if (boundary == null)
            return null;
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        // The first delimiter has no CRLF before it.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        while (pos >= 0) {
            int headerStart = pos + delimiter.length - 2;
            if (headerStart + 1 < body.length && body[headerStart] == '-' && body[headerStart + 1] == '-')
                return null;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            if (headerEnd < 0)
                return null;
            String headers = new String(body, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0)
                return null;
            if (name.equals(parameter(headers, "name")))
                return new Multipart(parameter(headers, "filename"), Arrays.copyOfRange(body, contentStart, next));
            pos = next + 2;
        }
        return null;
    }

    /** The value of key=value or key="value" after a ';' in a header, or null. */
    private static String parameter(String header, String key) {
        if (header == null)
            return null;
        Matcher m = Pattern.compile(";\\s*" + key + "=(\"([^\"]*)\"|[^;\\s]+)", Pattern.CASE_INSENSITIVE).matcher(header);
        if (!m.find())
            return null;
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++)
                if (data[i + j] != pattern[j])
                    continue outer;
            return i;
        }
        return -1;
    }
}
