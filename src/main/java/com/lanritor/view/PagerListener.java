package com.lanritor.view;

import android.support.v4.view.bx;

public interface PagerListener extends bx {
}
