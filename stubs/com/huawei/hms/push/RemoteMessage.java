// Stand-in for the Huawei push SDK: a pass-through message.
package com.huawei.hms.push;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getData() {
        return data;
    }

    /**
     * The whole payload is returned under the single key "data", whereas the HMS SDK parses the
     * JSON payload into its own keys.
     */
    public Map<String, String> getDataOfMap() {
        Map<String, String> map = new HashMap<>();
        if (data != null) map.put("data", data);
        return map;
    }
}
