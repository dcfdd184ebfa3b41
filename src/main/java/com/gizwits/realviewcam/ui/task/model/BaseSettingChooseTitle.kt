/*
 * Loads the task's basic-setting title list: the repository's basicSettingList response is
 * converted by HttpMapper into an ArrayList of BasicSettingVO, passed through the rxud()
 * transformer, and each list that arrives is handed to notifyResultToListener.
 */
package com.gizwits.realviewcam.ui.task.model

import com.gizwits.realviewcam.base.mvvm.model.BaseMvvmModel
import com.gizwits.realviewcam.bean.BasicSettingVO
import com.gizwits.realviewcam.okhttp.HttpMapper
import java.util.ArrayList

/**
 *
 * Description:任务对应的基本设置 标题 布局选择
 */
class BaseSettingChooseTitle : BaseMvvmModel<ArrayList<BasicSettingVO>>(false, false) {
    override fun load() {
        super.load()
        basicSettingRepository.basicSettingList()
            .map(HttpMapper<ArrayList<BasicSettingVO>>().mapperList(BasicSettingVO::class.java))
            .compose(rxud())
            .subscribe(object : BaseObserver<ArrayList<BasicSettingVO>>() {
                override fun next(t: ArrayList<BasicSettingVO>) {
                    notifyResultToListener(t)
                }
            })
    }
}
