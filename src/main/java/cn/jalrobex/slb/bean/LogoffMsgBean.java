/*
 * Carries message text, a url, a type and a list of title-and-content detail entries, all
 * read-only.
 */
package cn.jalrobex.slb.bean;

import java.io.Serializable;
import java.util.List;

/** Data the server answers on /api/Logout/logoutMsg, /api/Logout/confirmCode. */
public class LogoffMsgBean implements Serializable {
    private String url;
    private String illustration;
    /**
     * Null when absent; the getter returns the list object itself, not a copy.
     */
    private List<LogoffMsgBean.LogoffMsgDetail> detail;
    private String type;

    public String getUrl() {
        return url;
    }

    public String getIllustration() {
        return illustration;
    }

    public List<LogoffMsgBean.LogoffMsgDetail> getDetail() {
        return detail;
    }

    public String getType() {
        return type;
    }

    /**
     * One detail entry with a title and content, both read-only strings.
     */
    public static class LogoffMsgDetail implements Serializable {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
