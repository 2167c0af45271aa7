/*
 * Models a message card as nested beans with getters and setters, so a bean-based JSON serializer
 * emits underscore-style property names such as wide_screen_mode. The constructor fills a complete
 * card from a ClientError. It sets a wide-screen config and one div element whose markdown text is
 * the error's toString output. It also sets a header with a fixed title and a colour template.
 * Config, Elements, Header, Title and Text are the parts the constructor assembles. Multi_Url and
 * Actions describe a button-style element with per-platform links that nothing here builds.
 * elements is typed List<Object> so different element kinds can share it.
 */
package com.syralor.blcx.router.feishu;

import com.syralor.blcx.client.ClientError;

import java.util.ArrayList;
import java.util.List;

public class FeiShuCard {

    private Config config;
    private List<Object> elements;
    private Header header;

    /**
     * Each call builds fresh parts, so cards never share nested objects. A null clientError throws
     * NullPointerException at the toString call.
     */
    public FeiShuCard(ClientError clientError){
        Config config = new Config();
        config.setWide_screen_mode(true);
        this.config = config;
        List<Object> elementsList = new ArrayList<>();
        Elements elements = new Elements();
        elements.setTag("div");
        Text text = new Text();
        text.setContent(clientError.toString());
        text.setTag("lark_md");
        elements.setText(text);
        elementsList.add(elements);
        this.elements = elementsList;
        Header header = new Header();
        header.setTemplate("turquoise");
        Title title = new Title();
        title.setContent("客户端报错");
        title.setTag("plain_text");
        header.setTitle(title);
        this.header = header;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Returns the stored list itself, not a copy, so callers can append further elements after
     * construction.
     */
    public List<Object> getElements() {
        return elements;
    }

    public Header getHeader() {
        return header;
    }

    public void setConfig(final Config config) {
        this.config = config;
    }

    public void setElements(final List<Object> elements) {
        this.elements = elements;
    }

    public void setHeader(final Header header) {
        this.header = header;
    }

    /**
     * Display settings block; its only flag is wide_screen_mode, which the constructor sets to
     * true.
     */
    public static class Config {
        private boolean wide_screen_mode;

        public boolean isWide_screen_mode() {
            return wide_screen_mode;
        }

        public void setWide_screen_mode(final boolean wide_screen_mode) {
            this.wide_screen_mode = wide_screen_mode;
        }
    }

    /**
     * One content block: tag names the block kind and text holds its body. The constructor uses
     * tag div with a lark_md Text.
     */
    public static class Elements {
        private String tag;
        private Text text;

        public String getTag() {
            return tag;
        }

        public Text getText() {
            return text;
        }

        public void setTag(final String tag) {
            this.tag = tag;
        }

        public void setText(final Text text) {
            this.text = text;
        }
    }

    /**
     * Card header: template selects the colour style, turquoise in the constructor, and title
     * holds the heading text.
     */
    public static class Header {
        private String template;
        private Title title;

        public String getTemplate() {
            return template;
        }

        public Title getTitle() {
            return title;
        }

        public void setTemplate(final String template) {
            this.template = template;
        }

        public void setTitle(final Title title) {
            this.title = title;
        }
    }

    /**
     * Same shape as Text, a content string plus a tag naming its format; the constructor gives the
     * title the plain_text tag.
     */
    public static class Title {
        private String content;
        private String tag;

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        public void setTag(final String tag) {
            this.tag = tag;
        }
    }

    /**
     * Body text used both inside Elements and as an action label; tag names the format the content
     * is written in.
     */
    public static class Text {
        private String content;
        private String tag;

        public String getContent() {
            return content;
        }

        public String getTag() {
            return tag;
        }

        public void setContent(final String content) {
            this.content = content;
        }

        public void setTag(final String tag) {
            this.tag = tag;
        }
    }

    /**
     * Link target with a default url plus separate Android, iOS and PC urls.
     */
    public static class Multi_Url {
        private String url;
        private String android_url;
        private String ios_url;
        private String pc_url;

        public String getUrl() {
            return url;
        }

        public String getAndroid_url() {
            return android_url;
        }

        public String getIos_url() {
            return ios_url;
        }

        public String getPc_url() {
            return pc_url;
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        public void setAndroid_url(final String android_url) {
            this.android_url = android_url;
        }

        public void setIos_url(final String ios_url) {
            this.ios_url = ios_url;
        }

        public void setPc_url(final String pc_url) {
            this.pc_url = pc_url;
        }
    }

    /**
     * Action element pairing a label Text, a tag and a type with a Multi_Url target; the
     * constructor adds none to elements.
     */
    public static class Actions {
        private String tag;
        private Text text;
        private String type;
        private Multi_Url multi_url;

        public String getTag() {
            return tag;
        }

        public Text getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public Multi_Url getMulti_url() {
            return multi_url;
        }

        public void setTag(final String tag) {
            this.tag = tag;
        }

        public void setText(final Text text) {
            this.text = text;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public void setMulti_url(final Multi_Url multi_url) {
            this.multi_url = multi_url;
        }
    }
}
