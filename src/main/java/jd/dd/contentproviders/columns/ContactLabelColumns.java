package jd.dd.contentproviders.columns;

import android.provider.BaseColumns;

/**
 * Column names of the contact label table; ContactLabel spells them out as literals.
 */
public interface ContactLabelColumns extends BaseColumns {
}
