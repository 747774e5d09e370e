package jd.dd.waiter.util.album;

/**
 * A picture folder (MediaStore bucket) of the gallery: its id and display name; two buckets with
 * the same id are equal.
 */
public class Bucket {
    public long id;
    public String name;

    public Bucket() {
    }

    public Bucket(long id, String name) {
        this.id = id;
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Bucket && ((Bucket) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
