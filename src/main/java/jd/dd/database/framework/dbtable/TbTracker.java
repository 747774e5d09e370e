package jd.dd.database.framework.dbtable;

import jd.dd.database.framework.annotation.Column;
import jd.dd.database.framework.annotation.Table;

/**
 * A long-link address: ip (or host name), port and protocol (SSL or TCP).
 */
@Table(name = "tracker")
public class TbTracker extends TbBase {

    @Column(column = "ip")
    public String ip;

    @Column(column = "port")
    public int port;

    @Column(column = "protocol")
    public String protocol;

    @Override
    public String toString() {
        return "TbTracker{ip='" + ip + "', port=" + port + ", protocol='" + protocol + "'}";
    }
}
