/*
 * Keeps quick-reply phrase groups in two places: per-pin in-memory lists on the singleton, and
 * TbPhase rows in the per-key database through the static methods. saveAllPhases flattens each
 * group into a header row followed by one row per phrase, and queryAllPhases rebuilds the groups
 * from those rows. A row with an empty phase_name therefore carries group data only. The edit and
 * delete methods work on single rows or on whole groups by groupid, several of them limited to
 * phaseType 0.
 */
package jd.dd.waiter.db;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.database.DbHandler;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.exception.DbException;
import jd.dd.database.framework.dbtable.TbPhase;
import jd.dd.database.framework.sqlite.Selector;
import jd.dd.database.framework.sqlite.WhereBuilder;
import jd.dd.database.framework.table.TableUtils;
import jd.dd.utils.CollectionUtils;

public class QuickReplyDBHelper {
	/**
	 * Holder's field is created by class loading on the first call, so one instance is built
	 * lazily.
	 */
	public static synchronized QuickReplyDBHelper getInstance() {
		return Holder.SINSTANCE;
	}

	private QuickReplyDBHelper() {}

	/**
	 * Lists are cached by pin; mTeamQuickReply holds only what the team setter stores, and the two
	 * maps never share entries.
	 */
	private ConcurrentHashMap<String, List<DDMallShortCutsGroup>> mQuickReply = new ConcurrentHashMap<String, List<DDMallShortCutsGroup>>();
	private ConcurrentHashMap<String, List<DDMallShortCutsGroup>> mTeamQuickReply = new ConcurrentHashMap<String, List<DDMallShortCutsGroup>>();

	/**
	 * An empty pin or an empty list is ignored, so a list already cached for that pin stays rather
	 * than being cleared.
	 */
	public void setQuickReply(String pin, List<DDMallShortCutsGroup> quickReply) {
		if (TextUtils.isEmpty(pin)) {
			return;
		}
		if (CollectionUtils.isListEmpty(quickReply)) {
			return;
		}
		mQuickReply.put(pin, quickReply);
	}

	/**
	 * Gives null for an empty pin or for a pin that was never set.
	 */
	public List<DDMallShortCutsGroup> getQuickReply(String pin) {
		if (TextUtils.isEmpty(pin)) {
			return null;
		}
		return mQuickReply.get(pin);
	}

	public void setTeamQuickReply(String pin, List<DDMallShortCutsGroup> quickReply) {
		if (TextUtils.isEmpty(pin)) {
			return;
		}
		if (CollectionUtils.isListEmpty(quickReply)) {
			return;
		}
		mTeamQuickReply.put(pin, quickReply);
	}

	public  List<DDMallShortCutsGroup> getTeamQuickReply(String pin) {
		if (TextUtils.isEmpty(pin)) {
			return null;
		}
		return mTeamQuickReply.get(pin);
	}

	private static DbHandler db(String myKey) {
		return DbHandler.getInstance(myKey);
	}

	public static void saveAllPhases(String myKey, int phaseType, List<DDMallShortCutsGroup> phases) {
		if (phases == null) {
			return;
		}

		try {
			DDMallShortCutsGroup g;
			DDMallShortCutsChild schild;
			// All saves share one transaction, and the finally block marks it successful even
			// after a DbException, so rows written before the failure are still committed.
			db(myKey).beginTransaction();
			for (int i = 0; i < phases.size(); i++) {
				g = phases.get(i);

				if (g == null) {
					continue;
				}

				// 如果当前一个快捷短语分组为空则判断为一个分组
				if (g.sps != null && g.sps.size() > 0) {
					TbPhase phase;
					// headerSaved writes the group's header row just before its first non-null
					// phrase. A group with two phrases gives three rows, and a group whose phrases
					// are all null writes no row at all.
					boolean headerSaved = false;

					for (int j = 0; j < g.sps.size(); j++) {
						schild = g.sps.get(j);

						if (schild == null) {
							continue;
						}

						// 加入分组标志
						if (!headerSaved) {
							headerSaved = true;
							phase = new TbPhase();
							phase.myKey = myKey;
							phase.phaseType = phaseType;
							phase.groupid = g.groupid;
							phase.group_order = g.order;
							phase.group_name = g.groupName;
							phase.group_is_expand = g.isExpandGroup;

							db(myKey).save(phase);
						}

						// Phrase rows repeat the group id, name and expand flag but not
						// group_order, which is kept only on the header row.
						phase = new TbPhase();
						phase.myKey = myKey;
						phase.phaseType = phaseType;
						phase.groupid = g.groupid;
						phase.group_name = g.groupName;
						phase.group_is_expand = g.isExpandGroup;
						phase.phaseid = schild.phaseid;
						phase.phase_name = schild.content;
						phase.phase_order = schild.order;
						phase.imagesURL = schild.imagesURL;
						db(myKey).save(phase);
					}
				} else {
					// A group with null or empty sps still gets a single header row, so it comes
					// back from queryAllPhases as an empty group.
					TbPhase phase = new TbPhase();
					phase.myKey = myKey;
					phase.phaseType = phaseType;
					phase.groupid = g.groupid;
					phase.group_order = g.order;
					phase.group_name = g.groupName;
					phase.group_is_expand = g.isExpandGroup;
					db(myKey).save(phase);
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		} finally {
			db(myKey).setTransactionSuccessful();
			db(myKey).endTransaction();
		}
	}

	/**
	 * Inserts or updates a row matched on groupid, phaseType 0 and phaseid; the pin is not part of
	 * the match, but it is filled in when blank.
	 */
	public static void saveAPhaseGroup(String myKey, TbPhase tbPhase) {
		if (tbPhase == null) {
			return;
		}
		if (TextUtils.isEmpty(tbPhase.myKey)) {
			tbPhase.myKey = myKey;
		}
		try {
			TbPhase p = db(myKey).findFirst(
					Selector.from(TbPhase.class)
							.where("groupid", "=", tbPhase.groupid)
							.and("phaseType", "=", 0)
					        .and("phaseid", "=", tbPhase.phaseid)
			);
			if (p == null) {
				db(myKey).save(tbPhase);
			}
			else {
				tbPhase.id = p.id;
				db(myKey).update(tbPhase);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first matching row is renamed, and other rows of the group keep their stored
	 * group_name. queryAllPhases takes the name from the first row it meets for each groupid.
	 */
	public static void updateAPhaseGroup(String myKey, int group_id, String groupName) {
		String phase_name = groupName;
		try {
			TbPhase p = db(myKey).findFirst(Selector.from(TbPhase.class)
					.where("groupid", "=", group_id)
					.and("phaseType", "=", 0)
					.and("mypin", "=", myKey));
			if (p != null) {
				p.group_name = phase_name;
				db(myKey).update(p);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Gives null when the query throws and an empty list when there are no rows.
	 */
	public static ArrayList<DDMallShortCutsGroup> queryAllPhases(String myKey, int phaseType) {
		List<TbPhase> phases = null;
		try {
			phases = db(myKey).findAll(
					Selector.from(TbPhase.class).where("mypin", "=", myKey).and("phaseType", "=", phaseType).orderBy("groupid")
			);
		} catch (DbException e) {
			e.printStackTrace();
			return null;
		}

		// -1 means no group is open yet. If the first row's groupid is itself -1, its rows are
		// skipped until a different groupid appears.
		int tempGroupid = -1;

		ArrayList<DDMallShortCutsGroup> groups = new ArrayList<DDMallShortCutsGroup>();
		if (CollectionUtils.isListNotEmpty(phases)) {
			DDMallShortCutsGroup group = null;
			for (TbPhase child : phases) {
				if (child == null)
				{
					continue;
				}
				// Because rows are ordered by groupid, each id's rows are contiguous and form one
				// group. For example, rows (1, header), (1, "hi") and (2, header) give group 1
				// with one phrase and group 2 with none.
				if (child.groupid != tempGroupid) {
					tempGroupid = child.groupid;
					group = new DDMallShortCutsGroup();
					group.groupid = tempGroupid;
					group.groupName = child.group_name;
					group.isExpandGroup = child.group_is_expand;
					group.order = child.group_order;
					group.sps = new ArrayList<DDMallShortCutsChild>();
					groups.add(group);
				}

				// Header rows have an empty phase_name, so they supply group fields but add no
				// phrase.
				if (group != null && !TextUtils.isEmpty(child.phase_name)) {
					DDMallShortCutsChild schild = new DDMallShortCutsChild();
					schild.phaseid = child.phaseid;
					schild.content = child.phase_name;
					schild.order = child.phase_order;
					schild.imagesURL = child.imagesURL;
					group.sps.add(schild);
				}

			}
		}

		return groups;
	}

	/**
	 * Removes the header row and all phrase rows of the group for this pin.
	 */
	public static void deleteAPhaseGroup(String myKey, int group_id) {
		try {
			db(myKey).delete(
					TbPhase.class,
					WhereBuilder.b("mypin", "=", myKey).and("phaseType", "=", 0).and("groupid", "=", group_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	public static void deleteAllPhases(String myKey, int phaseType) {
		try {
			db(myKey).delete(TbPhase.class, WhereBuilder.b("mypin", "=", myKey).and("phaseType", "=", phaseType));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sets the flag on every row of the group for this pin, of any phaseType, stored as 1 or 0.
	 * For example, true for group 5 gives SET group_is_expand = '1' WHERE ... AND groupid = '5'.
	 */
	public static void updateAGroupIsExpand(String myKey, int group_id, boolean isExpand) {
		// quotes in the pin are doubled so it stays inside its SQL string literal
		String escapedKey = myKey == null ? null : myKey.replace("'", "''");
		String sql = String.format("UPDATE %s SET group_is_expand = '%s' WHERE mypin = '%s' AND groupid = '%s'",
		                           TableUtils.getTableName(TbPhase.class),
		                           isExpand? 1 : 0,
		                           escapedKey, group_id);
		try {
			db(myKey).execNonQuery(sql);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Renames one phrase row; nothing happens when no row matches.
	 */
	public static void updateAPhase(String myKey, int group_id, int phase_id, String phase_name) {
		try {
			TbPhase p = db(myKey).findFirst(Selector.from(TbPhase.class)
					.where("groupid", "=", group_id)
					.and("mypin", "=", myKey)
					.and("phaseType", "=", 0)
					.and("phaseid", "=", phase_id));
			if (p != null) {
				p.phase_name = phase_name;
				db(myKey).update(p);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * There is no phaseType filter, so matching rows of any phase type are removed.
	 */
	public static void deleteAPhase(String myKey, int group_id, int phase_id) {
		try {
			db(myKey).delete(
					TbPhase.class,
					WhereBuilder.b("mypin", "=", myKey).and("groupid", "=", group_id).and("phaseid", "=", phase_id));
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	private static class Holder {
		private static final QuickReplyDBHelper SINSTANCE = new QuickReplyDBHelper();
	}


}
