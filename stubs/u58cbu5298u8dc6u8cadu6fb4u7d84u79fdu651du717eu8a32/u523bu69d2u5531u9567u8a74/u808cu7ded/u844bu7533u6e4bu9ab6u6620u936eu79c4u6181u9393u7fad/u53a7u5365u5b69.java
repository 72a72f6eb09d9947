// Stand-in under a renamed package: the emitter of an observable source (values, then completion).
package u58cbu5298u8dc6u8cadu6fb4u7d84u79fdu651du717eu8a32.u523bu69d2u5531u9567u8a74.u808cu7ded.u844bu7533u6e4bu9ab6u6620u936eu79c4u6181u9393u7fad;

public interface u53a7u5365u5b69<T> {
    void onNext(T value);

    void onComplete();
}
