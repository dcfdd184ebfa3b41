/*
 * Exposes a phone string and an integer count as data-binding fields; both are supplied by the
 * caller, so whoever creates this model can keep and update the same observable instances it
 * shares.
 */
package com.gizwits.realviewcam.ui.login.viewModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableField;

public class GetCodeViewModel extends BaseObservable {


    public final ObservableField<String> phone;

    public final ObservableField<Integer> count;


    public GetCodeViewModel(ObservableField<String> phone, ObservableField<Integer> count) {
        this.phone = phone;
        this.count= count;
    }

    public ObservableField<Integer> getCount(){
        return count;
    }

    public ObservableField<String> getPhone() {
        return phone;
    }
}
