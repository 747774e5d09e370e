/*
 * Orders group members by numeric role, smallest first, then by initials, with @ ahead of and #
 * behind every other letter.
 */
package jd.dd.network.http.utils;

import java.util.Comparator;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;

public class GroupUserComparator implements Comparator<TbGroupUserInfo> {

	@Override
	public int compare(TbGroupUserInfo user1, TbGroupUserInfo user2) {
		// Both roles must parse as integers; a non-numeric role throws NumberFormatException. Role
		// 1 against role 3 gives -2.
		int rankDiff = Integer.parseInt(user1.role) - Integer.parseInt(user2.role);
        if (rankDiff != 0) {
            return rankDiff;
        }
        String data1 = user1.initials;
        String data2 = user2.initials;
        // 相同的首字母视为相等，保证比较结果的对称性
        if (data1.equals(data2)) {
            return 0;
        }
        if ((data1.equals("@")) || (data2.equals("#"))) {
            return -1;
        } else if ((data1.equals("#")) || (data2.equals("@"))) {
            return 1;
        }
        return data1.compareTo(data2);
	}

}
