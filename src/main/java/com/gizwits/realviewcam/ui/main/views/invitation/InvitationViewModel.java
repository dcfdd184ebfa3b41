/*
 * Plain data for one invitation row: InvitationView reads id, taskId, title and type, and hands
 * the whole object to the layout binding.
 */
package com.gizwits.realviewcam.ui.main.views.invitation;

import com.gizwits.realviewcam.base.customview.BaseCustomViewModel;

public class InvitationViewModel extends BaseCustomViewModel {
    public int taskId;
    public int id;
    public int icon;
    public String title;
    public String date;
    public int dateColor;
    public boolean isRead;
    public String type;
    public boolean isAccept;
    public boolean isStart;
}
