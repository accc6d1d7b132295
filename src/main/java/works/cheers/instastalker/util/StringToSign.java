package works.cheers.instastalker.util;

/**
 * The text a stalker-api request is signed over: its parts in constructor order, one per line, with
 * a null part written as an empty line.
 */
public class StringToSign {

    private final String[] parts;

    public StringToSign(String uri, String method, String date, String nonce, String query, String clientId,
                        String contentType, String contentMd5, String clientVersion, String userAgent,
                        String platform) {
        parts = new String[]{uri, method, date, nonce, query, clientId, contentType, contentMd5, clientVersion,
                userAgent, platform};
    }

    public String build() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                builder.append('\n');
            }
            if (parts[i] != null) {
                builder.append(parts[i]);
            }
        }
        return builder.toString();
    }
}
