/*
 * Adapts a CodeAnalyzer to two listener interfaces. analyze forwards each ImageProxy to the
 * analyzer. onFailure routes the exception by kind: kind 0 goes to onAnalyzeFailure and any other
 * value goes to onReadFailure.
 */
package unnamed;

import com.zoho.creator.ui.scanner.analyzer.CodeAnalyzer;

public final class CodeAnalyzerCallback implements TaskCanceledListener, AnalyzerListener {
    public final int kind;
    public final CodeAnalyzer analyzer;

    public CodeAnalyzerCallback(CodeAnalyzer codeAnalyzer, int i) {
      this.kind = i;
      this.analyzer = codeAnalyzer;
    }

    @Override
    public void analyze(ImageProxy imageProxy) {
        this.analyzer.analyze(imageProxy);
    }

    @Override
    public void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                CodeAnalyzer.onAnalyzeFailure(this.analyzer, exception);
                return;
            default:
                CodeAnalyzer.onReadFailure(this.analyzer, exception);
                return;
        }
    }
}
