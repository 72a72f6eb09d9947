/*
 * Resolves the API and PTK service URLs at runtime. Each static getter pulls the raw config from
 * ConfigCenter, parses it with ServerConfigParser, and falls back to a hard-coded URL when parsing
 * returns null or the field is empty. The getters never touch the singleton instance.
 */
package app.endpoints;

import android.text.TextUtils;

import app.core.config.endpoints.store.ConfigCenter;
import app.core.config.model.ServerConfig;
import app.core.config.model.ServerConfigParser;

/**
 * 运行时服务地址配置，优先使用配置中心下发的地址，缺失或为空时使用内置默认地址。
 */
public class EndpointConfig {

    public static volatile EndpointConfig instance;

    /**
     * Returns def when v is null or empty, otherwise v unchanged; for example "" yields def, while
     * " " is kept as is.
     */
    public static String valueOrDefault(String v, String def) {
        return (TextUtils.isEmpty(v) ? def : v);
    }

    public static EndpointConfig getInstance() {
        // Double-checked locking; the volatile field keeps other threads from seeing a half-built
        // instance.
        if (instance == null) {
            synchronized (EndpointConfig.class) {
                if (instance == null) {
                    instance = new EndpointConfig();
                }
            }
        }
        return instance;
    }

    /**
     * 获取 API 地址，配置缺失或为空时使用默认地址。
     */
    public static String getApiUrl() {
        // The raw config is parsed again on every call, and nothing is cached in this class.
        ServerConfig cfg = ServerConfigParser.parse(ConfigCenter.getInstance()
                .getRawConfig());
        return cfg != null
                ? valueOrDefault(cfg.getApiUrl(), "https://aa.api-service.example/v1/d_api")
                : "https://aa.api-service.example/v1/d_api";
    }

    /**
     * 获取 PTK 地址，配置缺失或为空时使用默认地址。
     */
    public static String getPtkUrl() {
        ServerConfig cfg = ServerConfigParser.parse(ConfigCenter.getInstance()
                .getRawConfig());
        return cfg != null
                ? valueOrDefault(cfg.getPtkUrl(), "https://pitk.api-service.example/v1/ptk")
                : "https://pitk.api-service.example/v1/ptk";
    }
}
