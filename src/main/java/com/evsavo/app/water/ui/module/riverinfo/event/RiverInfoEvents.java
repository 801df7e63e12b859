/*
 * Declares the message types the river info screens exchange over EventBus. Four of them carry the
 * pager position they concern, and two of those also carry a new river name or title.
 * RefreshCollectEvent has no fields; RiverInfoContainerFragment reloads its pages when one is
 * received.
 */
package com.evsavo.app.water.ui.module.riverinfo.event;

public class RiverInfoEvents {

  public static class CollectSelectEvent {
    public int position;

    public CollectSelectEvent(int position) {
      this.position = position;
    }
  }

  public static class PageSelectEvent {
    public int position;

    public PageSelectEvent(int position) {
      this.position = position;
    }
  }

  /**
   * RiverInfoContainerFragment stores riverName as the page's title and shows it if that page is
   * current.
   */
  public static class RefreshRiverNameEvent {
    public String riverName;
    public int position;

    public RefreshRiverNameEvent(String riverName, int position) {
      this.riverName = riverName;
      this.position = position;
    }
  }

  /**
   * Unlike RefreshRiverNameEvent, the receiver only shows this title when the position is current
   * and does not store it.
   */
  public static class RefreshTitleEvent {
    public String title;
    public int position;

    public RefreshTitleEvent(String title, int position) {
      this.title = title;
      this.position = position;
    }
  }

  /**
   * This event carries no data. Posting it is the only signal, and the container resets to page 0
   * and refetches the river list.
   */
  public static class RefreshCollectEvent {

  }
}
