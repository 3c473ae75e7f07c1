/*
 * Keeps the current set of j processors in inputProcessors.a and saved sets in processorStack.
 * pushProcessors copies the current set onto processorStack. setProcessors replaces the current
 * set. resetProcessors refills it from the list processorStack.n() returns. installInputProcessor
 * and clearInputProcessor write inputProcessors or null into the y object's O field while holding
 * its lock.
 */
package app.game.input;

import game.core.GameScreen;
import c.b.a.i;
import c.b.a.j;
import c.b.a.q.a.y;
import c.b.a.x.c0;

import java.util.Objects;

/**
 * Стек наборов обработчиков ввода
 */
public class InputProcessorStack {

    public GameScreen game;
    public i inputProcessors;

    public j stageProcessor;
    public j menuProcessor;
    public j hudProcessor;
    public j overlayProcessor;

    public c.b.a.x.a_2<c.b.a.x.a_2<j>> processorStack = new c.b.a.x.a_2<>();

    public c0<c.b.a.x.a_2<j>> stackPool = new c0<c.b.a.x.a_2<j>>() {
        @Override
        public c.b.a.x.a_2<j> d() {
            return new c.b.a.x.a_2<>();
        }
    };

    public InputProcessorStack(final GameScreen game) {
        this.game = game;
        inputProcessors = new i();
    }

    public void clearInputProcessor() {
        setInputProcessor(null);
    }

    public void installInputProcessor() {
        setInputProcessor(inputProcessors);
    }

    private void setInputProcessor(i processor) {
        // The cast makes any other type in b.d.a.a_2.h throw ClassCastException; the write happens
        // inside a lock on that same object.
        final y input = (y) b.d.a.a_2.h;
        synchronized (input) {
            input.O = processor;
        }
    }

    public void resetProcessors() {
        // The list returned here is copied into inputProcessors and then handed to stackPool.b,
        // pairing with the list pushProcessors took from stackPool.e.
        c.b.a.x.a_2<j> stack = processorStack.n();
        inputProcessors.a.clear();
        for (int i = 0; i < stack.b; i++) {
            j processor = stack.get(i);
            // A null entry throws NullPointerException after inputProcessors was already cleared
            // and partly refilled, and the list is not handed back.
            Objects.requireNonNull(processor, "processor cannot be null");
            inputProcessors.a.c(processor);
        }

        stackPool.b(stack);

    }

    public void setProcessors(j ... processors) {
        inputProcessors.a.clear();
        for (int i = 0; i < processors.length; i++) {
            j processor = processors[i];
            Objects.requireNonNull(processor, "processor cannot be null");
            inputProcessors.a.c(processor);
        }
    }

    public void pushProcessors() {
        c.b.a.x.a_2<j> stack = stackPool.e();

        // Cleared before d() copies in the current processors, so nothing held by the object from
        // e() carries over.
        stack.clear();
        stack.d(inputProcessors.a);

        processorStack.c(stack);

    }

}
