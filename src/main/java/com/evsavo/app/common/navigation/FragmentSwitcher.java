package com.evsavo.app.common.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.evsavo.app.common.R;
import com.evsavo.app.common.base.BaseLazyFragment;

import java.util.List;

/**
 * Fragment switcher.
 */
public class FragmentSwitcher {

    private FragmentManager fragmentManager = null;
    private int containerId = 0;
    private String currentTag = null;
    private String pendingTag = null;
    private boolean keepState = false;

    /**
     * 构造函数
     *
     * @param fragmentManager
     * @param containerId
     */
    public FragmentSwitcher(FragmentManager fragmentManager, int containerId) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    /**
     * 获取当前Fragment Tag
     */
    public String getCurrentTag() {
        return currentTag;
    }

    /**
     * Get current fragment.
     */
    public Fragment getCurrentFragment() {
        return fragmentManager.findFragmentByTag(currentTag);
    }

    /**
     * 跳转到对应的Fragment
     *
     * @param tag               Fragment标签 通常为类名
     * @param extras            Fragment参数
     * @param forceNewInstances 是否强制构建新的实例
     */
    public void switchTo(String tag, Bundle extras, boolean forceNewInstances) {
        //判断是否要跳转
        if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0 && tag.equalsIgnoreCase(currentTag) && !forceNewInstances)
            return;
        //获取跳转目的的Class
        Class<?> clazz = loadClass(tag);
        //根据Tag获得Fragment
        Fragment newInstance = fragmentManager.findFragmentByTag(tag);
        // Reached when the tag differs from currentTag, nothing is listed yet, or a new instance
        // is forced. A non-null result without forcing is reused as is and only shown.
        if (newInstance != null) {
            //判断是否重建Fragment
            if (forceNewInstances) {
                // Forcing runs two separate committed transactions: first on the old instance,
                // then adding a fresh instance built with the new extras under the same tag.
                fragmentManager.beginTransaction().remove(newInstance).commitAllowingStateLoss();
                newInstance = instantiateFragment(clazz, extras);
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).add(containerId, newInstance, tag).commitAllowingStateLoss();
            }
        } else {
            //不存在则构造实例并添加到事务中
            newInstance = instantiateFragment(clazz, extras);
            fragmentManager.beginTransaction().setCustomAnimations(R.anim.abc_fade_in, R.anim.abc_fade_out).add(containerId, newInstance, tag).commitAllowingStateLoss();
        }
        // Runs on every path past the early return. currentTag is set only inside showOnly, and
        // detachAll clears it.
        showOnly(fragmentManager, tag);
    }

    /**
     * Switch to fragment.
     *
     * @param clazz
     * @param extras
     */
    public void switchTo(Class<? extends BaseLazyFragment> clazz,
                         Bundle extras) {
        // Class-based overloads use the fully qualified class name as the tag, because loadClass
        // resolves tags with Class.forName.
        switchTo(clazz.getName(), extras, false);
    }

    public void switchTo(Class<? extends BaseLazyFragment> clazz) {
        switchTo(clazz.getName());
    }

    public void switchTo(String tag) {
        switchTo(tag, null, false);
    }

    /**
     * switchTo fragment.
     *
     * @param tag               Fragment标签
     * @param forceNewInstances 是否强制创建新的实例
     */
    public void switchTo(String tag, boolean forceNewInstances) {
        switchTo(tag, null, forceNewInstances);
    }

    /**
     * 根据包路径加载Class
     *
     * @param path 类完整路径
     * @return Class
     */
    private Class<?> loadClass(String path) {
        // Returns null when the name cannot be found. The error is printed, not rethrown.
        Class<?> clazz = null;
        try {
            clazz = Class.forName(path);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return clazz;
    }

    /**
     * 根据Class实例化Fragment
     *
     * @param clazz  Fragment的Class
     * @param extras Fragment参数
     * @return Fragment
     */
    private Fragment instantiateFragment(Class<?> clazz, Bundle extras) {
        Fragment f = null;
        try {
            // Needs an accessible no-argument constructor. Access or instantiation failures give
            // null instead of an exception.
            f = (Fragment) clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // f.setArguments is reached only with a non-null instance and non-null extras.
        if (f == null) {
            return null;
        } else if (extras != null) {
            f.setArguments(extras);
        }
        return f;
    }

    /**
     * Show only the fragment which tag is 'tag'
     *
     * @param manager
     */
    private void showOnly(FragmentManager manager, String tag) {
        List<Fragment> fragments = manager.getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    // Compared case-sensitively, while the early return in switchTo ignores case.
                    // Each fragment gets its own committed transaction.
                    if (tag.equals(fragment.getTag()))
                        manager.beginTransaction().show(fragment).commitAllowingStateLoss();
                    else
                        manager.beginTransaction().hide(fragment).commitAllowingStateLoss();
                }
            }
        }
        // Set even when the list is null, so getCurrentTag always reports the last requested tag.
        currentTag = tag;
    }

    /**
     * Detach all the fragment in fragment manager.
     */
    public void detachAll() {
        // currentTag is cleared too, so switching to the same tag afterwards adds the fragment again.
        currentTag = null;
        List<Fragment> fragments = fragmentManager.getFragments();

        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null) {
                    fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
                }
            }
        }
    }
}
