/*
 * Contract between the feedback screen and its presenter. The presenter pulls the text, title and
 * files to upload from the view. It pushes back loading stop and page close, and it registers
 * itself through setPresenter.
 */
package com.brilarix.app.addressbook.new_interface;

import java.io.File;
import java.util.List;

/**
 * 意见反馈: 页面与提交逻辑的约定
 */
public interface INewFeedBackContracts {

    interface INewFeedBackView {
        void hideLoading();

        void stopLoading();

        void setPresenter(INewFeedBackPresenter presenter);

        void dealImageStr(List<String> imgPaths);

        void finishPage();

        String getFeedBackContents();

        List<File> getFeedBackPicList(List<String> picList);

        String getFeedBackTitle();

        List<File> getFeedBackUploadPicList();
    }

    /**
     * isSubmit reports whether a new submission may start; submit starts one.
     */
    interface INewFeedBackPresenter {
        boolean isSubmit();

        void submit();
    }
}
