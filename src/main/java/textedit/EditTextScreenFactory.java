package textedit;

/**
 * Each call returns a new EditTextScreenController.
 */
public class EditTextScreenFactory extends c.b.a.l {
    @Override
    public c.b.a.n.a_2<? extends c.b.a.h_2> a() {
        return new EditTextScreenController();
    }
}
