package app.config;

import app.account.AccountManager;

public class ConfigHolder {

    public String value;

    public ConfigHolder(String v){
        value = v;
    }

    public static volatile ConfigHolder instance;

    /**
     * Only the first caller's v is stored. Later calls return that instance and ignore their
     * argument.
     */
    public static ConfigHolder getInstance(String v){
        if (instance != null){
            return instance;
        }
        // Locks on AccountManager.class, so this contends with any other code synchronizing on
        // that class.
        synchronized (AccountManager.class) {
            if (instance != null) {
                return instance;
            }
            instance = new ConfigHolder(v);
        }
        return instance;
    }
}
