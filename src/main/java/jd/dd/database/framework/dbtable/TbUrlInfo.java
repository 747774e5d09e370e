/*
 * Stored link preview in table url_info, with JSON keys equal to column names. The column desc is
 * an SQL keyword but works because the table mapping quotes every column name.
 * TbProduct.fillByUrlInfo copies all of it but desc into a product.
 */
package jd.dd.database.framework.dbtable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * The preview of a link sent in a message: its title, description and picture.
 */
@Table(name = "url_info")
public class TbUrlInfo extends TbBase {

    @Expose
    @SerializedName("url")
    @Column(column = "url")
    public String url;

    @Expose
    @SerializedName("title")
    @Column(column = "title")
    public String title;

    @Expose
    @SerializedName("desc")
    @Column(column = "desc")
    public String desc;

    @Expose
    @SerializedName("image")
    @Column(column = "image")
    public String image;

    @Expose
    @SerializedName("price")
    @Column(column = "price")
    public String price;

    public TbUrlInfo() {
        super();
    }
}
