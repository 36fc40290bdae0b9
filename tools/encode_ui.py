#!/usr/bin/env python3
"""Encodes the help desk's UI definitions (src/main/ui/*.json: one ZPApp each, fields by their names in
src/main/proto/*.proto, enum values by name) to the protobuf binary the app reads from its assets (<name>.dat).

Usage: encode_ui.py <proto dir> <json dir> <out dir>
"""
import json, os, re, struct, sys

SCALARS = {"string", "bytes", "bool", "int32", "int64", "uint32", "uint64", "sint32", "sint64", "float", "double",
           "fixed32", "fixed64"}
# google/protobuf/wrappers.proto: a message with one field, value = 1.
WRAPPERS = {"google.protobuf.FloatValue": "float", "google.protobuf.DoubleValue": "double",
            "google.protobuf.Int32Value": "int32", "google.protobuf.Int64Value": "int64",
            "google.protobuf.BoolValue": "bool", "google.protobuf.StringValue": "string"}


def parse_protos(proto_dir):
    """Messages as {full name: {field name: (number, type, repeated)}} and enums as {full name: {value: number}}."""
    messages, enums = {}, {}
    for name in sorted(os.listdir(proto_dir)):
        if not name.endswith(".proto"):
            continue
        text = re.sub(r"//[^\n]*", "", open(os.path.join(proto_dir, name), encoding="utf-8").read())
        tokens = re.findall(r"[A-Za-z_][\w.]*|<[^>]*>|\d+|[{};=]", text)
        scope, kinds, i = [], [], 0
        while i < len(tokens):
            t = tokens[i]
            if t in ("message", "enum") and i + 2 < len(tokens) and tokens[i + 2] == "{":
                scope.append(tokens[i + 1])
                kinds.append(t)
                (messages if t == "message" else enums)[".".join(scope)] = {}
                i += 3
            elif t == "}":
                scope.pop()
                kinds.pop()
                i += 1
            elif kinds and kinds[-1] == "enum" and i + 3 < len(tokens) and tokens[i + 1] == "=":
                enums[".".join(scope)][t] = int(tokens[i + 2])
                i += 4
            elif kinds and kinds[-1] == "message":
                m = re.match(r"(repeated )?([\w.]+) (\w+) = (\d+) ;", " ".join(tokens[i:i + 6]))
                if m and m.group(2) not in ("message", "enum", "option", "reserved"):
                    messages[".".join(scope)][m.group(3)] = (int(m.group(4)), m.group(2), bool(m.group(1)))
                    i += 6 if m.group(1) else 5
                else:
                    i += 1
            else:
                i += 1
    return messages, enums


def resolve(type_name, scope, names):
    """The full name that type_name means inside message scope (inner scopes first), or None."""
    parts = scope.split(".")
    for k in range(len(parts), -1, -1):
        candidate = ".".join(parts[:k] + [type_name])
        if candidate in names:
            return candidate
    return None


def varint(n):
    if n < 0:
        n += 1 << 64
    out = bytearray()
    while True:
        b = n & 0x7F
        n >>= 7
        if n:
            out.append(b | 0x80)
        else:
            out.append(b)
            return bytes(out)


def key(number, wire):
    return varint((number << 3) | wire)


def encode_scalar(number, kind, value):
    if kind == "string":
        data = value.encode("utf-8")
        return key(number, 2) + varint(len(data)) + data
    if kind == "bool":
        return key(number, 0) + varint(1 if value else 0)
    if kind in ("int32", "int64", "uint32", "uint64"):
        return key(number, 0) + varint(int(value))
    if kind in ("sint32", "sint64"):
        v = int(value)
        return key(number, 0) + varint((v << 1) ^ (v >> 63))
    if kind in ("float", "fixed32"):
        return key(number, 5) + (struct.pack("<f", float(value)) if kind == "float" else struct.pack("<I", int(value)))
    if kind in ("double", "fixed64"):
        return key(number, 1) + (struct.pack("<d", float(value)) if kind == "double" else struct.pack("<Q", int(value)))
    raise ValueError("unsupported type " + kind)


def encode_message(message, obj, messages, enums, where):
    out = bytearray()
    fields = messages[message]
    for name, value in obj.items():
        if name not in fields:
            raise ValueError(f"{where}: {message} has no field {name}")
        number, type_name, repeated = fields[name]
        values = value if repeated else [value]
        if repeated and not isinstance(value, list):
            raise ValueError(f"{where}.{name}: a list is expected")
        for index, item in enumerate(values):
            at = f"{where}.{name}" + (f"[{index}]" if repeated else "")
            if type_name in SCALARS:
                out += encode_scalar(number, type_name, item)
            elif type_name in WRAPPERS:
                inner = encode_scalar(1, WRAPPERS[type_name], item)
                out += key(number, 2) + varint(len(inner)) + inner
            elif resolve(type_name, message, enums):
                values_by_name = enums[resolve(type_name, message, enums)]
                if item not in values_by_name:
                    raise ValueError(f"{at}: {item} is not a value of {type_name}")
                out += key(number, 0) + varint(values_by_name[item])
            elif resolve(type_name, message, messages):
                inner = encode_message(resolve(type_name, message, messages), item, messages, enums, at)
                out += key(number, 2) + varint(len(inner)) + inner
            else:
                raise ValueError(f"{at}: unknown type {type_name}")
    return bytes(out)


def main(proto_dir, json_dir, out_dir):
    messages, enums = parse_protos(proto_dir)
    os.makedirs(out_dir, exist_ok=True)
    for name in sorted(os.listdir(json_dir)):
        if name.endswith(".json"):
            with open(os.path.join(json_dir, name), encoding="utf-8") as f:
                app = json.load(f)
            data = encode_message("ZPApp", app, messages, enums, name[:-len(".json")])
            with open(os.path.join(out_dir, name[:-len(".json")] + ".dat"), "wb") as f:
                f.write(data)


if __name__ == "__main__":
    main(*sys.argv[1:4])
