/*
 * Exposes methods to JavaScript running in the editor web view through @JavascriptInterface and
 * turns the page's string arguments into native state. Getters hand the page the option JSON and a
 * font-face stylesheet. Event callbacks parse numbers and JSON from the page, update the shared
 * editor state, and launch coroutines in editorState.scope to apply the result; these methods do
 * not wait for those coroutines. Android calls these methods on a thread other than the UI thread.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.RectF;
import android.webkit.JavascriptInterface;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class EditorJsBridge extends KeyboardBridge {
   public final EditorHost editorState;
   public final boolean readOnly;
   public final DispatchingLambda2 callbacks;
   public final TextDocumentSettings documentOptions;
   public final EditorEventHandler eventHandler;

   public EditorJsBridge(EditorWebView host, EditorHost editorState, boolean readOnly, DispatchingLambda2 callbacks) {
      super(host);
      this.editorState = editorState;
      this.readOnly = readOnly;
      this.callbacks = callbacks;
      this.documentOptions = editorState.settings;
      this.eventHandler = editorState.eventHandler;
   }

   @JavascriptInterface
   public final String getEditorOptionJson() {
      return this.editorState.optionJson;
   }

   @JavascriptInterface
   public final String getFontCSS() {
      Iterable<EditorFont> fonts = (Iterable<EditorFont>)this.editorState.settings.fonts;
      StringBuilder builder = new StringBuilder();

      // Emits one @font-face rule per font, each followed by a newline and all under the same
      // family name; two fonts give two rules, and an empty font list gives an empty string.
      for(EditorFont font : fonts) {
         builder.append("@font-face {\n    font-family: puvi;\n    src: url(\"" + font.url + "\") \n}");
         builder.append("\n");
      }

      return builder.toString();
   }

   @JavascriptInterface
   public final void onContentLimitExceed(String currentContentSize, String maxContentSize) {
      // Both sizes arrive as strings, so a non-numeric value makes parseInt throw
      // NumberFormatException out of the bridge call.
      this.editorState.eventHandler.limitCallback.invoke(Integer.parseInt(currentContentSize), Integer.parseInt(maxContentSize));
   }

   @JavascriptInterface
   public final void onCursorPositionChanged(String startIndex, String endIndex, String jsonString, String textFromStartToFocus) throws JSONException {
      RichTextEditor editor = this.editorState;
      // Listeners are told of the cursor change before any JSON is parsed, so they run even if
      // parsing later throws.
      editor.eventHandler.cursorChanged.invoke(editor);
      // Each getBoolean, getString or getJSONObject below throws JSONException when its key is
      // missing, which leaves the state unfinished and the coroutine unlaunched.
      JSONObject object = new JSONObject(jsonString);
      MiscHelpers alignment = LeftAlignment.INSTANCE;
      CursorFormatState state = new CursorFormatState();
      state.isBold = object.getBoolean("isBold");
      state.isItalic = object.getBoolean("isItalic");
      state.isUnderline = object.getBoolean("isUnderline");
      state.isStrikeThrough = object.getBoolean("isStrikeThrough");
      state.fontFamily = object.getString("fontFamily");
      state.fontColor = object.getString("fontColor");
      state.highlightColor = object.getString("highlightColor");
      state.fontSize = object.getString("fontSize");
      String alignmentName = object.getString("alignment");
      if (alignmentName != null) {
         switch(alignmentName) {
         case "center":
            alignment = CenterAlignment.INSTANCE;
            break;
         case "justify":
            alignment = JustifyAlignment.INSTANCE;
            break;
         case "right":
            alignment = RightAlignment.INSTANCE;
            break;
         default:
            // "left" and unknown values keep the left alignment
            break;
         }
      }

      state.alignment = alignment;
      // The line height arrives as a string; "1.5" becomes 1.5f, and a non-numeric value throws
      // NumberFormatException.
      state.lineHeight = Float.parseFloat(object.getString("lineHeight"));
      String direction = object.getString("textDirection");
      TextDirection textDirection;
      // Any direction other than "rtl", including "ltr" and unknown values, maps to
      // TextDirection.Ltl.
      if (ValueUtils.areEqual(direction, "ltr")) {
         textDirection = TextDirection.Ltl;
      } else if (ValueUtils.areEqual(direction, "rtl")) {
         textDirection = TextDirection.Rtl;
      } else {
         textDirection = TextDirection.Ltl;
      }

      state.textDirection = textDirection;
      state.heading = object.getString("heading");
      String script = object.getString("script");
      ScriptType scriptType;
      // Only "sub" and "sup" set a script type; any other value means no script.
      if (ValueUtils.areEqual(script, "sub")) {
         scriptType = ScriptType.SubScript;
      } else if (ValueUtils.areEqual(script, "sup")) {
         scriptType = ScriptType.SuperScript;
      } else {
         scriptType = ScriptType.None;
      }

      state.script = scriptType;
      JSONObject list = object.getJSONObject("list");
      Map mappings = EditorJsonUtils.mappings;
      String listType = list.getString("type");
      String listStyle = list.getString("style");
      state.list = new ListStyle(listType, listStyle);
      state.isTableNode = object.getBoolean("isTableNode");
      JSONObject link = object.getJSONObject("link");
      // An empty link object means the cursor is not on a link, so state.link is left unset.
      if (link.length() > 0) {
         String url = link.getString("url");
         JSONObject rectJson = link.getJSONObject("rect");
         RectF rect = EditorJsonUtils.parseRect(rectJson);
         state.link = new LinkInfo(url, rect);
      }

      state.undo = object.getBoolean("undo");
      state.redo = object.getBoolean("redo");
      // Start and end are packed into one range value; for example "3" and "7" become a single
      // packed range stored on the editor.
      editor.lastUpdate = TextRangeUtils.pack(Integer.parseInt(startIndex), Integer.parseInt(endIndex));
      // The filled state goes to the coroutine action, which runs in the editor's scope after this
      // method has returned.
      CoroutineLauncher.launch(editor.scope, null, null, new CoroutineAction(this, state, null, 28), 3);
   }

   @JavascriptInterface
   public final void onEditorLoaded() {
      CoroutineLauncher.launch(this.editorState.scope, null, null, new CoroutineAction(this, null, 29), 3);
   }

   @JavascriptInterface
   public final void onMentionNodeClicked(String data) {
      // The screen density is read here and passed, together with the raw data string, to the
      // coroutine that parses it.
      float density = this.host.getContext().getResources().getDisplayMetrics().density;
      CoroutineLauncher.launch(this.editorState.scope, null, null, new RectJsonContinuation(data, density, this, null), 3);
   }

   @JavascriptInterface
   public final void onSuggestionMatch(String data) {
      float density = this.host.getContext().getResources().getDisplayMetrics().density;
      CoroutineLauncher.launch(this.editorState.scope, null, null, new ScaleTextSuspendLambda(data, density, this, null, 0), 3);
   }

   @JavascriptInterface
   public final void setHtmlToClipboard(String text, String html) {
      Object systemService = this.host.getContext().getSystemService("clipboard");
      ((ClipboardManager)systemService).setPrimaryClip(ClipData.newHtmlText("HTML Content", html, text));
      CoroutineLauncher.launch(this.editorState.scope, null, null, new SuspendTaskRunner3(this, null, 19), 3);
   }

   @JavascriptInterface
   public final void setMentionsRegex() {
      CoroutineLauncher.launch(this.editorState.scope, null, null, new CoroutineLambda2(this, null, 19), 3);
   }

   @JavascriptInterface
   public final void unMatchSuggestion() {
      MutableState2 suggestion = this.editorState.suggestionState;
      // The suggestion is cleared only when one is set, which avoids writing null into an already
      // empty state.
      if ((FunctionOwner)suggestion.getValue() != null) {
         suggestion.setValue(null);
      }
   }
}
