package menu;

/** Stand-in for AppCompat's MenuBuilder: the menu a panel shows. */
public class MenuModel {
}
