package app.adapters;

import com.zaltalio.starclub.MainActivity;

import java.util.ArrayList;

import w1.BaseData;

/**
 * Plain data holder; both fields stay null until its creator assigns them.
 */
public final class MainPageData extends BaseData{
    public ArrayList items;
    public MainActivity activity;
}
