/*
 * Stored product card in table product, made either from a product answer through fillByIepProduct
 * or from a link preview through fillByUrlInfo. The first fills an existing object in place. The
 * second builds a new unsaved one whose pid stays 0, since a preview has no product id.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A product (goods card) of a message: its id, name, price, picture and page.
 */
@Table(name = "product")
public class TbProduct extends TbBase {

    @Expose
    @SerializedName("pid")
    @Column(column = "pid")
    public long pid;

    @Expose
    @SerializedName("name")
    @Column(column = "name")
    public String name;

    @Expose
    @SerializedName("price")
    @Column(column = "price")
    public String price;

    @Expose
    @SerializedName("imgurl")
    @Column(column = "imgurl")
    public String imgurl;

    @Expose
    @SerializedName("url")
    @Column(column = "url")
    public String url;

    public TbProduct() {
        super();
    }

    /**
     * Takes the facts of a product answer (TProduct).
     */
    public void fillByIepProduct(jd.dd.entities.IepProduct product) {
        if (product == null) {
            return;
        }
        // A pid that is null or not a whole number, such as "12a", throws NumberFormatException,
        // which is swallowed. pid then keeps its value (0 on a new object), while the other fields
        // are still copied.
        try {
            this.pid = Long.parseLong(product.pid);
        } catch (NumberFormatException ignored) {
        }
        this.name = product.name;
        this.price = product.price;
        this.imgurl = product.imgurl;
        this.url = product.url;
    }

    /**
     * A product made from a link preview; null without one.
     */
    public static TbProduct fillByUrlInfo(TbUrlInfo urlInfo) {
        if (urlInfo == null) {
            return null;
        }
        TbProduct product = new TbProduct();
        product.name = urlInfo.title;
        product.price = urlInfo.price;
        // Preview fields map by meaning: title goes to name and image to imgurl; desc is dropped.
        product.imgurl = urlInfo.image;
        product.url = urlInfo.url;
        return product;
    }

    @Override
    public String toString() {
        return "TbProduct{pid=" + pid + ", name='" + name + "', price='" + price + "'}";
    }
}
