/*
 * Holds the card data of an order or goods message as nested beans, each with private fields and
 * getters only. With no setters or constructors, the fields are filled only by reflection-based
 * reading such as Gson. Any field absent from the JSON stays null or 0.
 */
package jd.dd.network.tcp.protocol;

import java.io.Serializable;

/**
 * Data of an order or goods card message: portalData, its card (titles, labels, the id of the order
 * or product) and the card's links for the mobile and web customer pages.
 */
public class OrderDataBean implements Serializable {

    /**
     * With no SerializedName annotations, the JSON keys must equal the field names, including
     * trLable and customer_m exactly as spelled.
     */
    private PortalDataBean portalData;

    public PortalDataBean getPortalData() {
        return portalData;
    }

    public static class PortalDataBean implements Serializable {
        private CardBean card;

        public CardBean getCard() {
            return card;
        }

        /**
         * Every nested class is Serializable, which Java serialization needs for the whole tree
         * when an OrderDataBean is serialized.
         */
        public static class CardBean implements Serializable {
            private String mainImg;
            private String mainTitle;
            private String blLabel;
            private String trLable;
            /**
             * An int, so a missing value reads as 0.
             */
            private int detailCard;
            private String referenceId;
            private LinkActionBean linkAction;

            public String getMainImg() {
                return mainImg;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public String getBlLabel() {
                return blLabel;
            }

            public String getTrLable() {
                return trLable;
            }

            public int getDetailCard() {
                return detailCard;
            }

            public String getReferenceId() {
                return referenceId;
            }

            public LinkActionBean getLinkAction() {
                return linkAction;
            }

            public static class LinkActionBean implements Serializable {
                /**
                 * Each link holds only its content text, and either link is null when the card
                 * lacks it.
                 */
                private Link customer_m;
                private Link customer_web;

                public Link getCustomer_m() {
                    return customer_m;
                }

                public Link getCustomer_web() {
                    return customer_web;
                }

                public static class Link implements Serializable {
                    private String content;

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
