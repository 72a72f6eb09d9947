/*
 * Holds two endpoint addresses as an immutable pair. When ServerConfigParser builds it, a field
 * absent from the JSON comes through as an empty string.
 */
package app.core.config.model;

public class ServerConfig {
    private final String apiUrl;
    private final String ptkUrl;

    public ServerConfig(String apiUrl, String ptkUrl) {
        this.apiUrl = apiUrl;
        this.ptkUrl = ptkUrl;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public String getPtkUrl() {
        return ptkUrl;
    }
}
