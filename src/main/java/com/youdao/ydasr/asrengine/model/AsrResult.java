package com.youdao.ydasr.asrengine.model;

/**
 * One text message of the recognition socket, parsed by Gson:
 * {"errorCode":"0","result":{"context":"...","tranContent":"...","partial":false}}.
 */
public class AsrResult {
    public String errorCode;
    public String lang;
    public Result result;

    public String getErrorCode() {
        return errorCode;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        /** recognized text */
        public String context;
        /** its translation */
        public String tranContent;
        /** true while the sentence is still being recognized */
        public Boolean partial;

        public String getContext() {
            return context;
        }

        public Boolean getPartial() {
            return partial;
        }
    }
}
