package app.config;

import app.account.AccountManager;

public class ConfigHolder {

    public String apiKey;

    public ConfigHolder(String key){
        apiKey = key;
    }

    public static volatile ConfigHolder instance;

    /**
     * Only the first caller's apiKey is stored. Later calls return that instance and ignore their
     * argument.
     */
    public static ConfigHolder getInstance(String apiKey){
        if (instance != null){
            return instance;
        }
        // Locks on AccountManager.class, so this contends with any other code synchronizing on
        // that class.
        synchronized (AccountManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ConfigHolder(apiKey);
        }
        return instance;
    }
}
