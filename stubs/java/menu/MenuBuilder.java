// Stand-in for AppCompat's MenuBuilder as the menu callbacks receive it.
package menu;

public class MenuBuilder extends j.o_2 {
    public MenuBuilder(android.content.Context context) {
        super(context);
    }
}
