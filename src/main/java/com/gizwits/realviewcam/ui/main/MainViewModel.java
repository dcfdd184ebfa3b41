/*
 * Holds the home screen's bound state: observable user name, company name, connection text,
 * connection icon and invitation count, plus plain fields for the mode, avatar URL and company
 * list. Plain fields do not notify the layout, so MainActivity sets the binding again after
 * changing isPersonal.
 */
package com.gizwits.realviewcam.ui.main;

import androidx.databinding.ObservableField;

import com.gizwits.realviewcam.ui.main.views.menu.CompanyViewModel;

import java.io.Serializable;
import java.util.ArrayList;

public class MainViewModel implements Serializable {

    public ObservableField<String> userName = new ObservableField<>("");

    public ObservableField<String> company = new ObservableField<>("");


    public ObservableField<String> connectStatus = new ObservableField<>("");
    /**
     * Holds a drawable resource id for the connection icon; it starts at 0 until MainActivity sets
     * one.
     */
    public ObservableField<Integer> connectIcon = new ObservableField<>(0);
    public ObservableField<String> invitCount = new ObservableField<>("");

    /**
     * True in personal mode, which MainActivity derives from companyId being 0.
     */
    public boolean isPersonal;

    public String headUrl;

    /**
     * The latest company list, which is passed to the user info screen as a parcelable list.
     */
    public ArrayList<CompanyViewModel> companyViewModelList;

    public ObservableField<String> getUserName() {
        return userName;
    }

    public ObservableField<String> getCompany() {
        return company;
    }

    public ObservableField<String> getConnectStatus() {
        return connectStatus;
    }

    public ObservableField<Integer> getConnectIcon() {
        return connectIcon;
    }

    public ObservableField<String> getInvitCount() {
        return invitCount;
    }
}
