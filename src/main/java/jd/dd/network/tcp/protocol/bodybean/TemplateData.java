/*
 * Serializable data holder for a nested template card, reached as TemplateData, then portalData,
 * then card, then linkAction, then customer_web, whose content string is the innermost value. Each
 * level is a static nested class that implements Serializable, so the whole chain can go through
 * standard Java serialization together. The classes have no logic beyond getters and setters, and
 * every field stays null until its setter is called.
 */
package jd.dd.network.tcp.protocol.bodybean;

import java.io.Serializable;

public class TemplateData implements Serializable {

    private TemplateData.portalData portalData;

    public void setPortalData(TemplateData.portalData portalData) {
        this.portalData = portalData;
    }

    public TemplateData.portalData getPortalData() {
        return portalData;
    }

    /**
     * Wrapper level that holds only the card, so a reader must null-check getCard() before going
     * deeper.
     */
    public static class portalData implements Serializable {

        private TemplateData.portalData.card card;

        public void setCard(TemplateData.portalData.card card) {
            this.card = card;
        }

        public TemplateData.portalData.card getCard() {
            return card;
        }


        /**
         * Card content made of a main image, a main title, four label strings and an optional link
         * action.
         */
        public static class card implements Serializable {
            private String mainImg;
            private String mainTitle;
            /**
             * Its accessors are setblLabel and getblLabel, with a lower-case letter after set and
             * get. Tools that derive property names from accessor names will see that spelling
             * rather than the field name.
             */
            private String blLabel;
            /**
             * tlLable, trLable and their accessors use this spelling; any code that looks them up
             * by name must match it exactly.
             */
            private String tlLable;
            private String trLable;
            private String brLabel;
            /**
             * The field has the same name as its nested type, linkAction, declared below.
             */
            private linkAction linkAction;

            public void setMainImg(String mainImg) {
                this.mainImg = mainImg;
            }

            public String getMainImg() {
                return this.mainImg;
            }

            public void setMainTitle(String mainTitle) {
                this.mainTitle = mainTitle;
            }

            public String getMainTitle() {
                return this.mainTitle;
            }

            public void setblLabel(String blLabel) {
                this.blLabel = blLabel;
            }

            public String getblLabel() {
                return this.blLabel;
            }

            public void settlLable(String tlLable) {
                this.tlLable = tlLable;
            }

            public String gettlLable() {
                return this.tlLable;
            }

            public void settrLable(String trLable) {
                this.trLable = trLable;
            }

            public String gettrLable() {
                return this.trLable;
            }

            public void setbrLabel(String brLabel) {
                this.brLabel = brLabel;
            }

            public String getbrLabel() {
                return this.brLabel;
            }

            public void setLinkAction(linkAction linkAction) {
                this.linkAction = linkAction;
            }

            public linkAction getLinkAction() {
                return this.linkAction;
            }
            /**
             * Action data for the card; it carries only a customer_web entry.
             */
            public static class linkAction implements Serializable {
                private customer_web customer_web;

                public void setCustomer_web(customer_web customer_web) {
                    this.customer_web = customer_web;
                }

                public customer_web getCustomer_web() {
                    return this.customer_web;
                }
                /**
                 * Innermost level, holding the single content string of the link action.
                 */
                public static class customer_web implements Serializable {
                    private String content;

                    public void setContent(String content) {
                        this.content = content;
                    }

                    public String getContent() {
                        return this.content;
                    }
                }
            }
        }

    }
}
