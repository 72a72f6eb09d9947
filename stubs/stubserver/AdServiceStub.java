// Stand-in for the maker's ad service (events, policy, usage, remote config), which is not rebuilt here.
// API URL: http://127.0.0.1:PORT/api ; PTK URL: http://127.0.0.1:PORT/ptk . It keeps what it receives,
// answers the policy check with the result it was started with, and serves the config file it ships.
// Start: mvn -q exec:java -Dexec.mainClass=stubserver.AdServiceStub -Dexec.args="8090 pass true"
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

public class AdServiceStub extends StubServer {
    public static final Path CONFIG_FILE = Path.of("stubs/stubserver/ad-config.json");
    /** pass, reject or skip: the policy check's answer. */
    public volatile String policy;
    /** The ad switch the policy answer carries. */
    public volatile boolean adEnabled;
    public volatile JsonObject config;

    public AdServiceStub(String policy, boolean adEnabled) throws IOException {
        this.policy = policy;
        this.adEnabled = adEnabled;
        this.config = JsonParser.parseString(Files.readString(CONFIG_FILE, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    @Override
    protected Object answer(String path, JsonObject body) {
        switch (path) {
            case "/api/policy":
                // A device that failed the client's own audit is never passed.
                String result = "client_audit".equals(body.has("flag") ? body.get("flag").getAsString() : "")
                        ? "reject" : policy;
                return Map.of("result", result, "ad", adEnabled && "pass".equals(result));
            case "/api/event/ad":
            case "/api/event/app":
                return Map.of("code", 0, "count", received(path).size());
            case "/api/usage":
                return Map.of("code", 0, "usage", body.entrySet().size());
            case "/ptk":
                return body.has("appId") ? Map.of("code", 0, "data", config)
                        : Map.of("code", 1001, "msg", "appId missing");
            default:
                return null;
        }
    }

    public static void main(String[] args) throws IOException {
        AdServiceStub stub = new AdServiceStub(args.length > 1 ? args[1] : "pass",
                args.length <= 2 || Boolean.parseBoolean(args[2]));
        int port = stub.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("ad service stand-in on http://127.0.0.1:" + port + " (api /api, ptk /ptk)");
    }
}
