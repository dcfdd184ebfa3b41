/*
 * Shows invitations loaded through InvitationModel, collapsed by default to the first two entries
 * with a counter of how many more are hidden. onLoadSuccess stores the full list, rebuilds the
 * two-item head list and the hidden count, then shows one list or the other based on the toggle's
 * selected state. Clicking the showmore toggle switches between the two lists without reloading.
 * refresh and cleanView hide or show the whole view; refresh reloads when showing, and cleanView
 * empties the list instead. onViewCreated must run first because it creates the adapter and model
 * these use.
 */
package com.gizwits.realviewcam.ui.main.fragment.invitation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gizwits.realviewcam.R;
import com.gizwits.realviewcam.base.BaseFragment;
import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel;
import com.gizwits.realviewcam.base.mvvm.model.IBaseModelListener;
import com.gizwits.realviewcam.base.mvvm.model.PagingResult;
import com.gizwits.realviewcam.databinding.FragmentInvitationBinding;
import com.gizwits.realviewcam.ui.main.model.InvitationModel;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationAdapter;
import com.gizwits.realviewcam.ui.main.views.invitation.InvitationViewModel;

import java.util.ArrayList;
import java.util.List;

public class InvitationFragment extends BaseFragment<FragmentInvitationBinding> implements IBaseModelListener<List<InvitationViewModel>> {


    InvitationAdapter invitationAdapter;

    InvitationModel invitationModel;

    /**
     * Last list delivered by the model; null until the first successful load.
     */
    List<InvitationViewModel> allList;

    /**
     * First two entries of allList, filled only when allList has more than two items; otherwise
     * empty.
     */
    List<InvitationViewModel> headList = new ArrayList<>();

    /**
     * Count of entries beyond the first two; zero when there are two or fewer, which also makes
     * the toggle ignore clicks.
     */
    int moreCount = 0;




    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_invitation;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        invitationAdapter = new InvitationAdapter();
        binding.intitationRv.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.intitationRv.setAdapter(invitationAdapter);

        invitationModel = new InvitationModel();
        invitationModel.register(this);

        binding.showmoreRlt.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With nothing hidden there is nothing to expand, so the click is dropped
                        // and the selected state stays unchanged.
                        if (moreCount==0){
                            return;
                        }
                        binding.showmoreRlt.setSelected(!binding.showmoreRlt.isSelected());
                        // Selected means expanded: all entries are shown and the counter reads 0.
                        // Deselecting collapses back to headList and restores the hidden count.
                        if (binding.showmoreRlt.isSelected()) {
                            invitationAdapter.setData(allList);
                            binding.showmoreLlt.setVisibility(View.GONE);
                            binding.showlessTv.setVisibility(View.VISIBLE);
                            binding.incitationCountTv.setText("0");
                        } else {
                            invitationAdapter.setData(headList);
                            binding.showmoreLlt.setVisibility(View.VISIBLE);
                            binding.showlessTv.setVisibility(View.GONE);
                            binding.incitationCountTv.setText(""+ moreCount);
                        }

                    }
                }
        );
    }

    /**
     * Needs the view and model to exist, since getView is null before the view is created. Showing
     * also triggers a reload whose result arrives in onLoadSuccess.
     */
    public void refresh(boolean isHidden) {
        if (isHidden) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            invitationModel.execute();
        }
    }

    /**
     * When showing, empties the adapter and zeroes the counter instead of loading, leaving
     * allList, headList and moreCount untouched.
     */
    public void cleanView(boolean isHidden) {
        if (isHidden) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            invitationAdapter.setData(new ArrayList<>());
            binding.incitationCountTv.setText("0");
        }
    }

    @Override
    public void onLoadSuccess(BaseMvvmModel model, List<InvitationViewModel> object, PagingResult... pagingResult) {
        allList=object;
        headList.clear();
        moreCount=0;
        // Example: five entries give a headList of entries 0 and 1 and a moreCount of 3. Two or
        // fewer entries leave headList empty and moreCount at 0.
        if (allList.size()>2){
            for (int i=0;i<2;i++){
                headList.add(allList.get(i));
            }
            moreCount=allList.size()-2;
        }
        // An empty head list means nothing is hidden, so the full list is shown. An expanded
        // toggle also keeps everything visible after a reload.
        if (headList.size()==0||binding.showmoreRlt.isSelected()){
            invitationAdapter.setData(allList);
            binding.incitationCountTv.setText("0");
        }else {
            invitationAdapter.setData(headList);
            binding.incitationCountTv.setText(""+ moreCount);
        }

    }

    /**
     * A failed load leaves the current list and counter as they were.
     */
    @Override
    public void onLoadFail(BaseMvvmModel model, String message, PagingResult... pagingResult) {

    }
}
