/*
 * Holds one contact label owned by myKey: its id, name, kind, sequence, version and attribute. Two
 * fill methods copy the same five fields (seq, ver, name, labelId, attr) into a target label, from
 * either a set-label message or a get-labels list entry. Neither fill method sets kind; it only
 * changes through setKind. ROSTER_LABEL_KIND gives the kind value 0 for friend labels.
 */
package jd.dd.contentproviders.data.entity;

import jd.dd.network.tcp.protocol.down.down_get_labels;
import jd.dd.network.tcp.protocol.down.down_set_label;

public class LabelEntity extends BaseEntity {

    private String myKey;

    // 标签ID
    private String labelId;

    // 标签名
    private String name;

    // 标签类型
    private Integer kind;

    // 标签序号
    private Long seq;

    // 标签版本
    private Long ver;

    // 标签属性
    private Integer attr;

    // 好友标签类型
    public static final int ROSTER_LABEL_KIND = 0;

    public LabelEntity(String myKey) {
        this.myKey = myKey;
    }

    /**
     * Sets the id at creation. The other fields stay null until a fill method or setter supplies
     * them.
     */
    public LabelEntity(String myKey, String labelId) {
        this.myKey = myKey;
        this.labelId = labelId;
    }

    /**
     * Writes into the label argument, not into this object, and does nothing if either argument is
     * null. labelId is stored as text through String.valueOf, and kind is left as it was.
     */
    public void fillFromTcpDown(LabelEntity label, down_set_label.Body body) {
        if (label == null || body == null) {
            return;
        }

        // 填充Label对象
        label.setSeq(body.seq);
        label.setVer(body.ver);
        label.setName(body.name);
        label.setLabelId(String.valueOf(body.labelId));
        label.setAttr(body.attr);
    }

    /**
     * Does the same copy as fillFromTcpDown, but from one entry of a get-labels list. It also
     * returns quietly on a null label or entry.
     */
    public void fillGetLabels(LabelEntity label, down_get_labels.Body.Label labelItem) {
        if (label == null || labelItem == null) {
            return;
        }

        // 填充Label对象
        label.setSeq(labelItem.seq);
        label.setVer(labelItem.ver);
        label.setName(labelItem.name);
        label.setLabelId(String.valueOf(labelItem.labelId));
        label.setAttr(labelItem.attr);
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public String getMyKey() {
        return myKey;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getKind() {
        return kind;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public Long getSeq() {
        return seq;
    }

    public void setSeq(Long seq) {
        this.seq = seq;
    }

    public Integer getAttr() {
        return attr;
    }

    public void setAttr(Integer attr) {
        this.attr = attr;
    }

    public Long getVer() {
        return ver;
    }

    public void setVer(Long ver) {
        this.ver = ver;
    }
}
