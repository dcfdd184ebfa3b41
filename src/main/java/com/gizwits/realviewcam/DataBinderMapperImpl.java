/*
 * Maps this app's layout resources to their binding classes so a layout's root view can be wrapped
 * in the matching binding. getDataBinder turns an R.layout id into a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP, switches on that index, checks that the root view's tag is the
 * expected string, and constructs the binding. getLayoutId runs the other way, from tag string to
 * R.layout id, through InnerLayoutIdLookup. convertBrIdToString reads InnerBrLookup, and
 * collectDependencies hands the androidx base-adapters mapper to callers. All lookup tables are
 * static, filled once when their class is initialised, and only read afterwards.
 */
package com.gizwits.realviewcam;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.gizwits.realviewcam.databinding.ActivityAboutBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityChangePasswordBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityChangePwdBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityChargeBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityCreateTaskBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityDeleteAccountBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityFinishTaskBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityForgetPwdBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityGetcodeBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityLiveBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityLoginNewBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityLoginPasswordBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityMainNewBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityOrderTaskBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityScanQrcodeBindingImpl;
import com.gizwits.realviewcam.databinding.ActivitySelectPeopleBindingImpl;
import com.gizwits.realviewcam.databinding.ActivitySetuserBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityTaskDetailNewBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityUserInfoBindingImpl;
import com.gizwits.realviewcam.databinding.ActivityWelcomeBindingImpl;
import com.gizwits.realviewcam.databinding.DialogUploadTaskBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentDetailLogBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentImageBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentInvitationBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentLiveRecordBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentLocalRecordBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentShowImageBindingImpl;
import com.gizwits.realviewcam.databinding.FragmentTaskNewBindingImpl;
import com.gizwits.realviewcam.databinding.ViewCompanyBindingImpl;
import com.gizwits.realviewcam.databinding.ViewInputPasswordBindingImpl;
import com.gizwits.realviewcam.databinding.ViewInvitationBindingImpl;
import com.gizwits.realviewcam.databinding.ViewLiveControlBindingImpl;
import com.gizwits.realviewcam.databinding.ViewLocalRecordBindingImpl;
import com.gizwits.realviewcam.databinding.ViewLogPictureBindingImpl;
import com.gizwits.realviewcam.databinding.ViewMenuBindingImpl;
import com.gizwits.realviewcam.databinding.ViewMultiplePeopleBindingImpl;
import com.gizwits.realviewcam.databinding.ViewPersonalTaskBindingImpl;
import com.gizwits.realviewcam.databinding.ViewPhotoBindingImpl;
import com.gizwits.realviewcam.databinding.ViewSelectPeopleBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskLogBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskLogLiveBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskLogOrderBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskLogRedeployBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskStatisticsBindingImpl;
import com.gizwits.realviewcam.databinding.ViewTaskUpdateBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each layout is listed in three places that must agree: an index constant with its put in the
 * static block, a case in getDataBinder whose tag string matches, and the same tag in
 * InnerLayoutIdLookup. Adding a layout to only some of them leads to null results or a thrown tag
 * error at inflation time.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local indices run densely from 1 to 46 and none is 0. SparseIntArray.get returns 0 for a
   * missing key, so 0 is kept free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  /**
   * This index is separate from LAYOUT_ACTIVITYCHANGEPASSWORD. activity_change_pwd and
   * activity_change_password are two distinct layouts with their own bindings and tags.
   */
  private static final int LAYOUT_ACTIVITYCHANGEPWD = 3;

  private static final int LAYOUT_ACTIVITYCHARGE = 4;

  private static final int LAYOUT_ACTIVITYCREATETASK = 5;

  private static final int LAYOUT_ACTIVITYDELETEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYFINISHTASK = 7;

  private static final int LAYOUT_ACTIVITYFORGETPWD = 8;

  private static final int LAYOUT_ACTIVITYGETCODE = 9;

  private static final int LAYOUT_ACTIVITYLIVE = 10;

  private static final int LAYOUT_ACTIVITYLOGINNEW = 11;

  private static final int LAYOUT_ACTIVITYLOGINPASSWORD = 12;

  private static final int LAYOUT_ACTIVITYMAINNEW = 13;

  private static final int LAYOUT_ACTIVITYORDERTASK = 14;

  private static final int LAYOUT_ACTIVITYSCANQRCODE = 15;

  private static final int LAYOUT_ACTIVITYSELECTPEOPLE = 16;

  private static final int LAYOUT_ACTIVITYSETUSER = 17;

  private static final int LAYOUT_ACTIVITYTASKDETAILNEW = 18;

  private static final int LAYOUT_ACTIVITYUSERINFO = 19;

  private static final int LAYOUT_ACTIVITYWELCOME = 20;

  private static final int LAYOUT_DIALOGUPLOADTASK = 21;

  private static final int LAYOUT_FRAGMENTDETAILLOG = 22;

  private static final int LAYOUT_FRAGMENTIMAGE = 23;

  private static final int LAYOUT_FRAGMENTINVITATION = 24;

  private static final int LAYOUT_FRAGMENTLIVERECORD = 25;

  private static final int LAYOUT_FRAGMENTLOCALRECORD = 26;

  private static final int LAYOUT_FRAGMENTSHOWIMAGE = 27;

  private static final int LAYOUT_FRAGMENTTASKNEW = 28;

  private static final int LAYOUT_VIEWCOMPANY = 29;

  private static final int LAYOUT_VIEWINPUTPASSWORD = 30;

  private static final int LAYOUT_VIEWINVITATION = 31;

  private static final int LAYOUT_VIEWLIVECONTROL = 32;

  private static final int LAYOUT_VIEWLOCALRECORD = 33;

  private static final int LAYOUT_VIEWLOGPICTURE = 34;

  private static final int LAYOUT_VIEWMENU = 35;

  private static final int LAYOUT_VIEWMULTIPLEPEOPLE = 36;

  private static final int LAYOUT_VIEWPERSONALTASK = 37;

  private static final int LAYOUT_VIEWPHOTO = 38;

  private static final int LAYOUT_VIEWSELECTPEOPLE = 39;

  private static final int LAYOUT_VIEWTASK = 40;

  private static final int LAYOUT_VIEWTASKLOG = 41;

  private static final int LAYOUT_VIEWTASKLOGLIVE = 42;

  private static final int LAYOUT_VIEWTASKLOGORDER = 43;

  private static final int LAYOUT_VIEWTASKLOGREDEPLOY = 44;

  private static final int LAYOUT_VIEWTASKSTATISTICS = 45;

  /**
   * This is the highest index, so the count of layouts is 46. That count matches the initial
   * capacities given to both lookup tables below.
   */
  private static final int LAYOUT_VIEWTASKUPDATE = 46;

  /**
   * Keys are R.layout resource ids and values are the LAYOUT_* indices above. The switch in
   * getDataBinder then works on the small, fixed indices instead of the resource ids. The capacity
   * of 46 equals the number of puts, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(46);

  static {
    // This static block runs once, when the class is first initialised, before any getDataBinder
    // call can read the table. Every key is a different R.layout field and every value a different
    // index, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_pwd, LAYOUT_ACTIVITYCHANGEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_charge, LAYOUT_ACTIVITYCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_task, LAYOUT_ACTIVITYCREATETASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_delete_account, LAYOUT_ACTIVITYDELETEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_finish_task, LAYOUT_ACTIVITYFINISHTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forget_pwd, LAYOUT_ACTIVITYFORGETPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_getcode, LAYOUT_ACTIVITYGETCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live, LAYOUT_ACTIVITYLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_new, LAYOUT_ACTIVITYLOGINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_password, LAYOUT_ACTIVITYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_order_task, LAYOUT_ACTIVITYORDERTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_qrcode, LAYOUT_ACTIVITYSCANQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_people, LAYOUT_ACTIVITYSELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setuser, LAYOUT_ACTIVITYSETUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_detail_new, LAYOUT_ACTIVITYTASKDETAILNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_info, LAYOUT_ACTIVITYUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_upload_task, LAYOUT_DIALOGUPLOADTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_detail_log, LAYOUT_FRAGMENTDETAILLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_image, LAYOUT_FRAGMENTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invitation, LAYOUT_FRAGMENTINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_live_record, LAYOUT_FRAGMENTLIVERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_local_record, LAYOUT_FRAGMENTLOCALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_image, LAYOUT_FRAGMENTSHOWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_task_new, LAYOUT_FRAGMENTTASKNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_company, LAYOUT_VIEWCOMPANY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_input_password, LAYOUT_VIEWINPUTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invitation, LAYOUT_VIEWINVITATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_live_control, LAYOUT_VIEWLIVECONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_local_record, LAYOUT_VIEWLOCALRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_log_picture, LAYOUT_VIEWLOGPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu, LAYOUT_VIEWMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_multiple_people, LAYOUT_VIEWMULTIPLEPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_personal_task, LAYOUT_VIEWPERSONALTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_photo, LAYOUT_VIEWPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_select_people, LAYOUT_VIEWSELECTPEOPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task, LAYOUT_VIEWTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_log, LAYOUT_VIEWTASKLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_log_live, LAYOUT_VIEWTASKLOGLIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_log_order, LAYOUT_VIEWTASKLOGORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_log_redeploy, LAYOUT_VIEWTASKLOGREDEPLOY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_statistics, LAYOUT_VIEWTASKSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_task_update, LAYOUT_VIEWTASKUPDATE);
  }

  /**
   * Returns the binding for one root view or null. For example, when layoutId is
   * R.layout.view_menu, the lookup yields 35 and the view's tag must equal "layout/view_menu_0". A
   * ViewMenuBindingImpl is then built around component and view. Any other non-null tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id this table does not hold, such as a layout from another module, gives 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive index belongs to this mapper. Anything else skips straight to the null
    // return at the end, which tells the caller this mapper cannot handle the layout.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in. The check depends on that view carrying the
      // tag string that the binding's layout sets on it.
      final Object tag = view.getTag();
      // A missing tag on a known layout fails with a plain RuntimeException. A wrong tag gets the
      // more specific IllegalArgumentException in its case below.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each index 1 to 46 has exactly one case, and each case ends in either a return or a throw.
      // A known layout therefore never falls out of the switch to the null return. The switch has
      // no default branch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          // The tag is compared with String.equals on the literal, so the comparison is exact and
          // case-sensitive. A tag of any non-String type never matches and leads to the throw
          // below.
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          // The message includes the received tag, which shows whether a view from a different
          // layout was passed in with this layout's id.
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        // The expected tag differs from the activity_change_password case above only in its name
        // part, so one layout's view is rejected under the other's id.
        case  LAYOUT_ACTIVITYCHANGEPWD: {
          if ("layout/activity_change_pwd_0".equals(tag)) {
            return new ActivityChangePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHARGE: {
          if ("layout/activity_charge_0".equals(tag)) {
            return new ActivityChargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_charge is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATETASK: {
          if ("layout/activity_create_task_0".equals(tag)) {
            return new ActivityCreateTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDELETEACCOUNT: {
          if ("layout/activity_delete_account_0".equals(tag)) {
            return new ActivityDeleteAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINISHTASK: {
          if ("layout/activity_finish_task_0".equals(tag)) {
            return new ActivityFinishTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_finish_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPWD: {
          if ("layout/activity_forget_pwd_0".equals(tag)) {
            return new ActivityForgetPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGETCODE: {
          if ("layout/activity_getcode_0".equals(tag)) {
            return new ActivityGetcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_getcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLIVE: {
          if ("layout/activity_live_0".equals(tag)) {
            return new ActivityLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINNEW: {
          if ("layout/activity_login_new_0".equals(tag)) {
            return new ActivityLoginNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINPASSWORD: {
          if ("layout/activity_login_password_0".equals(tag)) {
            return new ActivityLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        // activity_order_task has its own binding, ActivityOrderTaskBindingImpl. Its tag is
        // unrelated to the view_task_log_order entry further down.
        case  LAYOUT_ACTIVITYORDERTASK: {
          if ("layout/activity_order_task_0".equals(tag)) {
            return new ActivityOrderTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_order_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANQRCODE: {
          if ("layout/activity_scan_qrcode_0".equals(tag)) {
            return new ActivityScanQrcodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_qrcode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTPEOPLE: {
          if ("layout/activity_select_people_0".equals(tag)) {
            return new ActivitySelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_people is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETUSER: {
          if ("layout/activity_setuser_0".equals(tag)) {
            return new ActivitySetuserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setuser is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDETAILNEW: {
          if ("layout/activity_task_detail_new_0".equals(tag)) {
            return new ActivityTaskDetailNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_detail_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERINFO: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        // dialog_upload_task is the only layout with a "dialog_" prefix. It is checked the same
        // way as the activity, fragment and view layouts.
        case  LAYOUT_DIALOGUPLOADTASK: {
          if ("layout/dialog_upload_task_0".equals(tag)) {
            return new DialogUploadTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_upload_task is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDETAILLOG: {
          if ("layout/fragment_detail_log_0".equals(tag)) {
            return new FragmentDetailLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_detail_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIMAGE: {
          if ("layout/fragment_image_0".equals(tag)) {
            return new FragmentImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_image is invalid. Received: " + tag);
        }
        // fragment_invitation and view_invitation (index 31) are separate layouts with separate
        // tags and binding classes.
        case  LAYOUT_FRAGMENTINVITATION: {
          if ("layout/fragment_invitation_0".equals(tag)) {
            return new FragmentInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVERECORD: {
          if ("layout/fragment_live_record_0".equals(tag)) {
            return new FragmentLiveRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCALRECORD: {
          if ("layout/fragment_local_record_0".equals(tag)) {
            return new FragmentLocalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_local_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHOWIMAGE: {
          if ("layout/fragment_show_image_0".equals(tag)) {
            return new FragmentShowImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_show_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKNEW: {
          if ("layout/fragment_task_new_0".equals(tag)) {
            return new FragmentTaskNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_task_new is invalid. Received: " + tag);
        }
        // From here on, the view_* layouts use indices 29 to 46 in the same order as their puts in
        // the static block.
        case  LAYOUT_VIEWCOMPANY: {
          if ("layout/view_company_0".equals(tag)) {
            return new ViewCompanyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_company is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINPUTPASSWORD: {
          if ("layout/view_input_password_0".equals(tag)) {
            return new ViewInputPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_input_password is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWINVITATION: {
          if ("layout/view_invitation_0".equals(tag)) {
            return new ViewInvitationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_invitation is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLIVECONTROL: {
          if ("layout/view_live_control_0".equals(tag)) {
            return new ViewLiveControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_live_control is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOCALRECORD: {
          if ("layout/view_local_record_0".equals(tag)) {
            return new ViewLocalRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_local_record is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLOGPICTURE: {
          if ("layout/view_log_picture_0".equals(tag)) {
            return new ViewLogPictureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_log_picture is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMENU: {
          if ("layout/view_menu_0".equals(tag)) {
            return new ViewMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMULTIPLEPEOPLE: {
          if ("layout/view_multiple_people_0".equals(tag)) {
            return new ViewMultiplePeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_multiple_people is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPERSONALTASK: {
          if ("layout/view_personal_task_0".equals(tag)) {
            return new ViewPersonalTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_personal_task is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWPHOTO: {
          if ("layout/view_photo_0".equals(tag)) {
            return new ViewPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSELECTPEOPLE: {
          if ("layout/view_select_people_0".equals(tag)) {
            return new ViewSelectPeopleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_select_people is invalid. Received: " + tag);
        }
        // Because equals is exact, a view tagged "layout/view_task_log_0" fails here even though
        // its tag begins with the same text as view_task.
        case  LAYOUT_VIEWTASK: {
          if ("layout/view_task_0".equals(tag)) {
            return new ViewTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task is invalid. Received: " + tag);
        }
        // This case and the live, order and redeploy cases after it each accept only their own
        // full tag. A view_task_log_live view passed with the view_task_log id is rejected.
        case  LAYOUT_VIEWTASKLOG: {
          if ("layout/view_task_log_0".equals(tag)) {
            return new ViewTaskLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_log is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTASKLOGLIVE: {
          if ("layout/view_task_log_live_0".equals(tag)) {
            return new ViewTaskLogLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_log_live is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTASKLOGORDER: {
          if ("layout/view_task_log_order_0".equals(tag)) {
            return new ViewTaskLogOrderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_log_order is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTASKLOGREDEPLOY: {
          if ("layout/view_task_log_redeploy_0".equals(tag)) {
            return new ViewTaskLogRedeployBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_log_redeploy is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTASKSTATISTICS: {
          if ("layout/view_task_statistics_0".equals(tag)) {
            return new ViewTaskStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_statistics is invalid. Received: " + tag);
        }
        // This is the last case, index 46. Every index the lookup can return is handled by this
        // point.
        case  LAYOUT_VIEWTASKUPDATE: {
          if ("layout/view_task_update_0".equals(tag)) {
            return new ViewTaskUpdateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_task_update is invalid. Received: " + tag);
        }
      }
    }
    // This return is reached only when the layout id is unknown to INTERNAL_LAYOUT_ID_LOOKUP,
    // since every known index returns or throws above.
    return null;
  }

  /**
   * This overload takes several root views. A null or empty array returns null at once, before any
   * lookup.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // It uses the same resource-id-to-index lookup as the single-view overload, with 0 again
    // meaning the layout is not from this module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known layout, a missing tag throws the same
      // RuntimeException as the single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // No branch constructs a binding from an array. This overload returns null in every case that
    // does not throw, whether the layout is known or not.
    return null;
  }

  /**
   * This method is the inverse of the tag checks in getDataBinder: it turns a tag string into its
   * R.layout id. For example, "layout/view_photo_0" yields R.layout.view_photo.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Zero is the "not found" value, consistent
    // with the index lookup above.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an unknown tag. The tag must match a key exactly, including the
    // "layout/" prefix and "_0" suffix.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing. An unknown tag therefore returns 0 rather than
    // throwing a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a BR-style integer id to its property name by reading InnerBrLookup. Only ids 0 and 1 are
   * present, giving "_all" and "viewModel".
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key it does not hold. Ids other than 0 and 1 yield
    // null, and the value is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the other mappers that callers should consult alongside this one. Here that is a
   * single mapper from the androidx base adapters package.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is sized for its one element. A new list and a new mapper instance are created on
    // every call, so callers may keep or change the result without affecting later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The full package name is written out because this class has the same simple name,
    // DataBinderMapperImpl, as the dependency's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * This nested holder class is initialised by the JVM only when sKeys is first read, in
   * convertBrIdToString. Its table is not built when the outer class loads, only on that first
   * read.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 2 equals the number of entries put in the static block below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Ids 0 and 1 are the only keys, so convertBrIdToString can resolve nothing beyond these two
      // names.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
    }
  }

  /**
   * This holder is initialised on the first call to getLayoutId that receives a non-null tag. Its
   * keys must be exactly the tag strings checked in getDataBinder, and its values exactly the
   * R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * It holds 46 entries, one per layout and index constant. A tag missing from here makes
     * getLayoutId return 0 even though getDataBinder would accept that tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(46);

    static {
      // Each put pairs a tag with the same layout's resource id, in the same order as the index
      // constants. For example, "layout/activity_about_0" maps to R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP in turn maps to index 1.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_change_pwd_0", R.layout.activity_change_pwd);
      sKeys.put("layout/activity_charge_0", R.layout.activity_charge);
      sKeys.put("layout/activity_create_task_0", R.layout.activity_create_task);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_finish_task_0", R.layout.activity_finish_task);
      sKeys.put("layout/activity_forget_pwd_0", R.layout.activity_forget_pwd);
      sKeys.put("layout/activity_getcode_0", R.layout.activity_getcode);
      sKeys.put("layout/activity_live_0", R.layout.activity_live);
      sKeys.put("layout/activity_login_new_0", R.layout.activity_login_new);
      sKeys.put("layout/activity_login_password_0", R.layout.activity_login_password);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_order_task_0", R.layout.activity_order_task);
      sKeys.put("layout/activity_scan_qrcode_0", R.layout.activity_scan_qrcode);
      sKeys.put("layout/activity_select_people_0", R.layout.activity_select_people);
      sKeys.put("layout/activity_setuser_0", R.layout.activity_setuser);
      sKeys.put("layout/activity_task_detail_new_0", R.layout.activity_task_detail_new);
      sKeys.put("layout/activity_user_info_0", R.layout.activity_user_info);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/dialog_upload_task_0", R.layout.dialog_upload_task);
      sKeys.put("layout/fragment_detail_log_0", R.layout.fragment_detail_log);
      // The keys are distinct strings even where one layout name starts with another's, as with
      // fragment_image and fragment_invitation, so no put replaces an earlier entry.
      sKeys.put("layout/fragment_image_0", R.layout.fragment_image);
      sKeys.put("layout/fragment_invitation_0", R.layout.fragment_invitation);
      sKeys.put("layout/fragment_live_record_0", R.layout.fragment_live_record);
      sKeys.put("layout/fragment_local_record_0", R.layout.fragment_local_record);
      sKeys.put("layout/fragment_show_image_0", R.layout.fragment_show_image);
      sKeys.put("layout/fragment_task_new_0", R.layout.fragment_task_new);
      sKeys.put("layout/view_company_0", R.layout.view_company);
      sKeys.put("layout/view_input_password_0", R.layout.view_input_password);
      sKeys.put("layout/view_invitation_0", R.layout.view_invitation);
      sKeys.put("layout/view_live_control_0", R.layout.view_live_control);
      sKeys.put("layout/view_local_record_0", R.layout.view_local_record);
      sKeys.put("layout/view_log_picture_0", R.layout.view_log_picture);
      sKeys.put("layout/view_menu_0", R.layout.view_menu);
      sKeys.put("layout/view_multiple_people_0", R.layout.view_multiple_people);
      sKeys.put("layout/view_personal_task_0", R.layout.view_personal_task);
      sKeys.put("layout/view_photo_0", R.layout.view_photo);
      sKeys.put("layout/view_select_people_0", R.layout.view_select_people);
      // The key "layout/view_task_0" and the four view_task_log keys after it are all different
      // strings. Each stays its own entry in the map.
      sKeys.put("layout/view_task_0", R.layout.view_task);
      sKeys.put("layout/view_task_log_0", R.layout.view_task_log);
      sKeys.put("layout/view_task_log_live_0", R.layout.view_task_log_live);
      sKeys.put("layout/view_task_log_order_0", R.layout.view_task_log_order);
      sKeys.put("layout/view_task_log_redeploy_0", R.layout.view_task_log_redeploy);
      sKeys.put("layout/view_task_statistics_0", R.layout.view_task_statistics);
      // This is the last of the 46 entries, matching LAYOUT_VIEWTASKUPDATE and the final case in
      // getDataBinder.
      sKeys.put("layout/view_task_update_0", R.layout.view_task_update);
    }
  }
}
