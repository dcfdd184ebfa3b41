/*
 * Feeds TaskFragment pages to a view pager, with fragments and titles kept as parallel lists
 * indexed by page position. getTaskFragments returns the same list, so callers can reach each
 * page's fragment.
 */
package com.gizwits.realviewcam.ui.main.fragment.taskList;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class TaskFragmentAdapter extends FragmentPagerAdapter {
    List<TaskFragment> taskFragments;
    List<String> titles;

    public List<TaskFragment> getTaskFragments() {
        return taskFragments;
    }

    /**
     * notifyDataSetChanged makes the pager redraw its titles. The list must cover every fragment
     * position, or getPageTitle throws.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        notifyDataSetChanged();
    }

    public TaskFragmentAdapter(FragmentManager fm, List<TaskFragment> taskFragments, List<String> titles) {
        super(fm);
        this.taskFragments = taskFragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return taskFragments.get(position);
    }

    @Override
    public int getCount() {
        return taskFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
