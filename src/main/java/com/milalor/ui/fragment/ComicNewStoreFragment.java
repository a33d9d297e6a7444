package com.milalor.ui.fragment;

import com.nornenix.ebook.app.ui.fragment.NewStoreFragment;

/**
 * The comic store feed page: the book store feed page's views and top button, bound by
 * ComicNewStoreFragment_ViewBinding.
 */
public class ComicNewStoreFragment extends NewStoreFragment {
}
