package com.weltetia.sdk.platform.business.entity;

import java.util.List;

/**
 * A floor's pop-up layer (CommonDDialog): its title, button text and rows, with their colours as
 * "#RRGGBB" texts; the button backgrounds are comma-separated gradient colours (normal, pressed).
 */
public class CommonDPopEntity {

    public String ppTitle;
    public String ppTitleC;
    public String btn;
    public String btnC;
    public String btnPressC;
    public String btnBgcM;
    public String btnPressBgcM;
    public String subTitleC;
    public String subDesC;
    public List<CommonDPopInfoEntity> popInfo;
}
